/*
 * Resolves generated data-binding classes for the app's layouts: a layout resource id is mapped to
 * a small internal number, that number selects a switch case, and the root view's tag must equal
 * that layout's exact tag string before the matching binding class is built. Layout ids missing
 * from the table yield null. A reverse table turns tag strings back into layout ids, and a second
 * small table turns binding ids into names. collectDependencies supplies one further mapper from
 * the base adapters library. The static tables are filled once at class or holder-class
 * initialization and are only read afterwards.
 */
package com.brilebex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilebex.databinding.ActivityBluetoothPermissionBindingImpl;
import com.brilebex.databinding.ActivityLanguagesByOrderBindingImpl;
import com.brilebex.databinding.ActivityLanguagesIntroBindingImpl;
import com.brilebex.databinding.ActivityLanguagesListBindingImpl;
import com.brilebex.databinding.ActivityLegalsBindingImpl;
import com.brilebex.databinding.ActivityLinesBindingImpl;
import com.brilebex.databinding.ActivityLocationPermissionBindingImpl;
import com.brilebex.databinding.ActivityMainBindingImpl;
import com.brilebex.databinding.ActivityNearbyLocationsBindingImpl;
import com.brilebex.databinding.ActivityNearbySpotsBindingImpl;
import com.brilebex.databinding.ActivityNextArrivalsBindingImpl;
import com.brilebex.databinding.ActivityNotificationsPermissionBindingImpl;
import com.brilebex.databinding.ActivityOnboardingBindingImpl;
import com.brilebex.databinding.ActivityRecordingDetailsBindingImpl;
import com.brilebex.databinding.ActivityRecordingStartBindingImpl;
import com.brilebex.databinding.ActivityRecordingsListBindingImpl;
import com.brilebex.databinding.AlertDialogSeekbarBindingImpl;
import com.brilebex.databinding.FragmentOpenStreetMapBindingImpl;
import com.brilebex.databinding.FragmentRecordingsBindingImpl;
import com.brilebex.databinding.FragmentStationsBindingImpl;
import com.brilebex.databinding.FragmentZonesBindingImpl;
import com.brilebex.databinding.ToolbarDefaultBindingImpl;
import com.brilebex.databinding.ToolbarLanguagesEditBindingImpl;
import com.brilebex.databinding.ToolbarNearbyLocationsBindingImpl;
import com.brilebex.databinding.ToolbarRecordingDetailsBindingImpl;
import com.brilebex.databinding.ToolbarSyncRecordingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here needs four matching pieces kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return null for that
 * layout, and leaving out the tag entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 26 with no gaps or repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and the lookups treat that as "not handled
   * here".
   */
  private static final int LAYOUT_ACTIVITYBLUETOOTHPERMISSION = 1;

  private static final int LAYOUT_ACTIVITYLANGUAGESBYORDER = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGESINTRO = 3;

  private static final int LAYOUT_ACTIVITYLANGUAGESLIST = 4;

  private static final int LAYOUT_ACTIVITYLEGALS = 5;

  private static final int LAYOUT_ACTIVITYLINES = 6;

  private static final int LAYOUT_ACTIVITYLOCATIONPERMISSION = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYNEARBYLOCATIONS = 9;

  private static final int LAYOUT_ACTIVITYNEARBYSPOTS = 10;

  private static final int LAYOUT_ACTIVITYNEXTARRIVALS = 11;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSPERMISSION = 12;

  private static final int LAYOUT_ACTIVITYONBOARDING = 13;

  private static final int LAYOUT_ACTIVITYRECORDINGDETAILS = 14;

  private static final int LAYOUT_ACTIVITYRECORDINGSTART = 15;

  private static final int LAYOUT_ACTIVITYRECORDINGSLIST = 16;

  private static final int LAYOUT_ALERTDIALOGSEEKBAR = 17;

  private static final int LAYOUT_FRAGMENTOPENSTREETMAP = 18;

  private static final int LAYOUT_FRAGMENTRECORDINGS = 19;

  private static final int LAYOUT_FRAGMENTSTATIONS = 20;

  private static final int LAYOUT_FRAGMENTZONES = 21;

  private static final int LAYOUT_TOOLBARDEFAULT = 22;

  private static final int LAYOUT_TOOLBARLANGUAGESEDIT = 23;

  private static final int LAYOUT_TOOLBARNEARBYLOCATIONS = 24;

  private static final int LAYOUT_TOOLBARRECORDINGDETAILS = 25;

  private static final int LAYOUT_TOOLBARSYNCRECORDINGS = 26;

  /**
   * Maps R.layout resource ids to the compact constants above. The 26 is only an initial capacity,
   * and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class is initialized. Every key is a distinct layout resource and every
    // value a distinct constant, so a lookup selects at most one case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_permission, LAYOUT_ACTIVITYBLUETOOTHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages_by_order, LAYOUT_ACTIVITYLANGUAGESBYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages_intro, LAYOUT_ACTIVITYLANGUAGESINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages_list, LAYOUT_ACTIVITYLANGUAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legals, LAYOUT_ACTIVITYLEGALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lines, LAYOUT_ACTIVITYLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_permission, LAYOUT_ACTIVITYLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_locations, LAYOUT_ACTIVITYNEARBYLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_spots, LAYOUT_ACTIVITYNEARBYSPOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_next_arrivals, LAYOUT_ACTIVITYNEXTARRIVALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications_permission, LAYOUT_ACTIVITYNOTIFICATIONSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording_details, LAYOUT_ACTIVITYRECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording_start, LAYOUT_ACTIVITYRECORDINGSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recordings_list, LAYOUT_ACTIVITYRECORDINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_seekbar, LAYOUT_ALERTDIALOGSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_street_map, LAYOUT_FRAGMENTOPENSTREETMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recordings, LAYOUT_FRAGMENTRECORDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stations, LAYOUT_FRAGMENTSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zones, LAYOUT_FRAGMENTZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_default, LAYOUT_TOOLBARDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_languages_edit, LAYOUT_TOOLBARLANGUAGESEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_nearby_locations, LAYOUT_TOOLBARNEARBYLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_recording_details, LAYOUT_TOOLBARRECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_sync_recordings, LAYOUT_TOOLBARSYNCRECORDINGS);
  }

  /**
   * Builds the binding for a single root view. An unknown layoutId returns null, and a known
   * layout with a null tag throws RuntimeException. A known layout with any tag other than its
   * expected string throws IllegalArgumentException; otherwise each call returns a new binding
   * instance.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put, which is why the check below tests
    // for a positive value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts not in the table are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant has exactly one case, and each case either returns or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLUETOOTHPERMISSION: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // match and reaches the throw below instead of causing a cast error.
          if ("layout/activity_bluetooth_permission_0".equals(tag)) {
            return new ActivityBluetoothPermissionBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a root tagged
          // "layout/activity_bluetooth_permission_1" passed with this layout's id lands here.
          throw new IllegalArgumentException("The tag for activity_bluetooth_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESBYORDER: {
          if ("layout/activity_languages_by_order_0".equals(tag)) {
            return new ActivityLanguagesByOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_languages_by_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESINTRO: {
          if ("layout/activity_languages_intro_0".equals(tag)) {
            return new ActivityLanguagesIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_languages_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESLIST: {
          if ("layout/activity_languages_list_0".equals(tag)) {
            return new ActivityLanguagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_languages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEGALS: {
          if ("layout/activity_legals_0".equals(tag)) {
            return new ActivityLegalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legals is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINES: {
          if ("layout/activity_lines_0".equals(tag)) {
            return new ActivityLinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lines is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONPERMISSION: {
          if ("layout/activity_location_permission_0".equals(tag)) {
            return new ActivityLocationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_permission is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_main maps to 8 above, so a root view tagged
        // "layout/activity_main_0" gets a new ActivityMainBindingImpl. The same view passed with
        // another known layout id reaches that case and throws, and with an unknown id it returns
        // null.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYLOCATIONS: {
          if ("layout/activity_nearby_locations_0".equals(tag)) {
            return new ActivityNearbyLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nearby_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYSPOTS: {
          if ("layout/activity_nearby_spots_0".equals(tag)) {
            return new ActivityNearbySpotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nearby_spots is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEXTARRIVALS: {
          if ("layout/activity_next_arrivals_0".equals(tag)) {
            return new ActivityNextArrivalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_next_arrivals is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSPERMISSION: {
          if ("layout/activity_notifications_permission_0".equals(tag)) {
            return new ActivityNotificationsPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDINGDETAILS: {
          if ("layout/activity_recording_details_0".equals(tag)) {
            return new ActivityRecordingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recording_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDINGSTART: {
          if ("layout/activity_recording_start_0".equals(tag)) {
            return new ActivityRecordingStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recording_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDINGSLIST: {
          if ("layout/activity_recordings_list_0".equals(tag)) {
            return new ActivityRecordingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recordings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGSEEKBAR: {
          if ("layout/alert_dialog_seekbar_0".equals(tag)) {
            return new AlertDialogSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSTREETMAP: {
          if ("layout/fragment_open_street_map_0".equals(tag)) {
            return new FragmentOpenStreetMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_street_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDINGS: {
          if ("layout/fragment_recordings_0".equals(tag)) {
            return new FragmentRecordingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recordings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONS: {
          if ("layout/fragment_stations_0".equals(tag)) {
            return new FragmentStationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZONES: {
          if ("layout/fragment_zones_0".equals(tag)) {
            return new FragmentZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARDEFAULT: {
          if ("layout/toolbar_default_0".equals(tag)) {
            return new ToolbarDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLANGUAGESEDIT: {
          if ("layout/toolbar_languages_edit_0".equals(tag)) {
            return new ToolbarLanguagesEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_languages_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARNEARBYLOCATIONS: {
          if ("layout/toolbar_nearby_locations_0".equals(tag)) {
            return new ToolbarNearbyLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_nearby_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARRECORDINGDETAILS: {
          if ("layout/toolbar_recording_details_0".equals(tag)) {
            return new ToolbarRecordingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_recording_details is invalid. Received: " + tag);
        }
        // Last case; a new layout needs its own case here using the same tag string as its
        // InnerLayoutIdLookup key.
        case  LAYOUT_TOOLBARSYNCRECORDINGS: {
          if ("layout/toolbar_sync_recordings_0".equals(tag)) {
            return new ToolbarSyncRecordingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_sync_recordings is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in the table, or is in it but has no case in the switch. Since
    // all 26 constants have cases, only the first path occurs.
    return null;
  }

  /**
   * Multi-root variant that returns null in every path that completes: for a null or empty array,
   * for unknown layouts and for known ones alike, since no binding is ever constructed here. Its
   * one failure is a RuntimeException when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here binds multiple root views.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/fragment_zones_0" becomes
   * R.layout.fragment_zones. Null or any string not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss and give 0. Returning early gives the same result without
    // touching InnerLayoutIdLookup, so its static block runs only on a non-null call.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. A missing key gives null, which becomes 0 here instead of
    // being unboxed, since unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has an entry ("_all"). SparseArray.get returns null for every other id, and that
   * null goes straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports exactly one other mapper, from the data-binding base adapters library. Each call
   * builds a new list and a new mapper inside it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs the first time sKeys is read, so the name table is built
   * on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Mirrors BR._all, whose value is 0; any further BR constant needs a matching entry here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key must be exactly the string the matching case in getDataBinder compares against.
      // Each value must be the same R.layout id put into INTERNAL_LAYOUT_ID_LOOKUP, or the forward
      // and reverse lookups disagree.
      sKeys.put("layout/activity_bluetooth_permission_0", com.brilebex.R.layout.activity_bluetooth_permission);
      sKeys.put("layout/activity_languages_by_order_0", com.brilebex.R.layout.activity_languages_by_order);
      sKeys.put("layout/activity_languages_intro_0", com.brilebex.R.layout.activity_languages_intro);
      sKeys.put("layout/activity_languages_list_0", com.brilebex.R.layout.activity_languages_list);
      sKeys.put("layout/activity_legals_0", com.brilebex.R.layout.activity_legals);
      sKeys.put("layout/activity_lines_0", com.brilebex.R.layout.activity_lines);
      sKeys.put("layout/activity_location_permission_0", com.brilebex.R.layout.activity_location_permission);
      sKeys.put("layout/activity_main_0", com.brilebex.R.layout.activity_main);
      sKeys.put("layout/activity_nearby_locations_0", com.brilebex.R.layout.activity_nearby_locations);
      sKeys.put("layout/activity_nearby_spots_0", com.brilebex.R.layout.activity_nearby_spots);
      sKeys.put("layout/activity_next_arrivals_0", com.brilebex.R.layout.activity_next_arrivals);
      sKeys.put("layout/activity_notifications_permission_0", com.brilebex.R.layout.activity_notifications_permission);
      sKeys.put("layout/activity_onboarding_0", com.brilebex.R.layout.activity_onboarding);
      sKeys.put("layout/activity_recording_details_0", com.brilebex.R.layout.activity_recording_details);
      sKeys.put("layout/activity_recording_start_0", com.brilebex.R.layout.activity_recording_start);
      sKeys.put("layout/activity_recordings_list_0", com.brilebex.R.layout.activity_recordings_list);
      sKeys.put("layout/alert_dialog_seekbar_0", com.brilebex.R.layout.alert_dialog_seekbar);
      sKeys.put("layout/fragment_open_street_map_0", com.brilebex.R.layout.fragment_open_street_map);
      sKeys.put("layout/fragment_recordings_0", com.brilebex.R.layout.fragment_recordings);
      sKeys.put("layout/fragment_stations_0", com.brilebex.R.layout.fragment_stations);
      sKeys.put("layout/fragment_zones_0", com.brilebex.R.layout.fragment_zones);
      sKeys.put("layout/toolbar_default_0", com.brilebex.R.layout.toolbar_default);
      sKeys.put("layout/toolbar_languages_edit_0", com.brilebex.R.layout.toolbar_languages_edit);
      sKeys.put("layout/toolbar_nearby_locations_0", com.brilebex.R.layout.toolbar_nearby_locations);
      sKeys.put("layout/toolbar_recording_details_0", com.brilebex.R.layout.toolbar_recording_details);
      // Twenty-six entries, one per internal constant. The 26 passed to the HashMap constructor is
      // only an initial capacity, so extra entries still fit.
      sKeys.put("layout/toolbar_sync_recordings_0", com.brilebex.R.layout.toolbar_sync_recordings);
    }
  }
}
