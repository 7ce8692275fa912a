/*
 * Turns an inflated activity_nearby_locations tree into a binding: mapBindings fills an eight-slot
 * array once, the private constructor casts the slots to the parent's fields, and the constructor
 * then links, tags and invalidates. mDirtyFlags, guarded by synchronized(this), is set by
 * invalidateAll and by a whole-object toolbar change, and executeBindings clears it before running
 * the toolbar's pending work.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.brilebex.BR;
import com.brilebex.R;

/**
 * Concrete binding for activity_nearby_locations with no variables. The included
 * toolbar_nearby_locations binding is local field 0 and gets invalidation, pending checks,
 * lifecycle and execution forwarded.
 */
public class ActivityNearbyLocationsBindingImpl extends ActivityNearbyLocationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, toolbar include 1 and the six id-bearing views 2 to 7; mapBindings
        // is given the same size.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root, slot 0, holds one include tagged toolbar_nearby_locations, bound into slot 1
        // from R.layout.toolbar_nearby_locations.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_nearby_locations"},
            new int[] {1},
            new int[] {R.layout.toolbar_nearby_locations});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.ivDeleteSearchText, 3);
        sViewsWithIds.put(R.id.mainViewpagerLayout, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.noCategorySelectedTxt, 7);
    }
    @NonNull
    private final ViewGroup mboundView0;

    public ActivityNearbyLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNearbyLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: noCategorySelectedTxt (slot
        // 7) comes before tabLayout (slot 5) and the toolbar (slot 1).
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (ViewGroup) bindings[4]
            , (TextView) bindings[7]
            , (TabLayout) bindings[5]
            , (ToolbarNearbyLocationsBinding) bindings[1]
            , (ViewPager2) bindings[6]
            );
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // Needs toolbar already assigned by super; it marks this binding as the toolbar's
        // container so the child's rebind requests go through it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Comes last because it invalidates the toolbar and schedules a rebind, which need the
        // fields above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending toolbar bit, so 0x3 becomes 0x2, and the toolbar
                // is invalidated directly instead.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside the lock; pending work in the toolbar alone makes this binding count as
        // pending too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarNearbyLocationsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarNearbyLocationsBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 0x1; returning true asks the base class to schedule a rebind,
            // while any other field id is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings synchronously, after this binding's bits were reset.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
