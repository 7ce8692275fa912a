/*
 * Concrete binding for the recording details layout, which includes a toolbar layout with its own
 * binding. mapBindings fills a 14-slot array: the root goes in slot 0, the included toolbar
 * binding in slot 1, and the twelve views with ids in slots 2 to 13. The toolbar is registered as
 * a contained binding observed through local field 0. Two dirty bits track state: bit 1 marks that
 * this binding needs its first pass, and bit 0 marks a change reported by the toolbar.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on
 * to the toolbar, so the two bindings stay in step.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilebex.BR;
import com.brilebex.R;

public class ActivityRecordingDetailsBindingImpl extends ActivityRecordingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 14 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Index 0 means the include sits directly in the root view. The include named
        // toolbar_recording_details with layout toolbar_recording_details goes in slot 1, which
        // the constructor casts to ToolbarRecordingDetailsBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_recording_details"},
            new int[] {1},
            new int[] {R.layout.toolbar_recording_details});
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because 0 is the root and 1 is the included toolbar.
        sViewsWithIds.put(R.id.vMainToolbar, 2);
        sViewsWithIds.put(R.id.tvDescriptionHeading, 3);
        sViewsWithIds.put(R.id.flFileName, 4);
        sViewsWithIds.put(R.id.etFileName, 5);
        sViewsWithIds.put(R.id.ivDeleteFileNameText, 6);
        sViewsWithIds.put(R.id.tvLocationHeading, 7);
        sViewsWithIds.put(R.id.tvLocationName, 8);
        sViewsWithIds.put(R.id.tvRecordingHeading, 9);
        sViewsWithIds.put(R.id.tvPlay, 10);
        sViewsWithIds.put(R.id.vPlay, 11);
        sViewsWithIds.put(R.id.tvReplace, 12);
        sViewsWithIds.put(R.id.bDelete, 13);
    }

    public ActivityRecordingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 of the observed fields is the toolbar binding, which is why
        // onFieldChange switches on 0.
        super(bindingComponent, root, 1
            , (Button) bindings[13]
            , (EditText) bindings[5]
            , (FrameLayout) bindings[4]
            , (ImageButton) bindings[6]
            , (RelativeLayout) bindings[0]
            , (ToolbarRecordingDetailsBinding) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (View) bindings[2]
            , (View) bindings[11]
            );
        this.relContainer.setTag(null);
        // Registers the toolbar as a child binding so its changes reach onFieldChange and it is
        // executed from executeBindings.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only and drops any pending toolbar bit, since a full pass covers
                // both.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so one full rebind also refreshes the included views.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flag is
        // 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, though this layout stores none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarRecordingDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarRecordingDetailsBinding Toolbar, int fieldId) {
        // Only a whole-binding change (BR._all) of the toolbar is handled. It sets bit 0 and
        // returns true so a rebind is requested; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // For example, flags of 0x3 (toolbar changed and invalidated) are cleared to 0 here
            // before the toolbar runs.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding clears its own flags.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
