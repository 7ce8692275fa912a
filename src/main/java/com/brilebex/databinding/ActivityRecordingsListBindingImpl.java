/*
 * Binds the recordings-list screen from a six-slot array that mapBindings fills in one walk of the
 * tree. Slot 0 is the root, slot 1 the included toolbar_sync_recordings binding, and slots 2 to 5
 * the list, progress bar, container and text view. No variables are bound, so all work is
 * forwarded to the toolbar, and mDirtyFlags shows whether a binding pass is still owed.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilebex.BR;
import com.brilebex.R;

/**
 * Concrete binding for activity_recordings_list with no variables. The included
 * toolbar_sync_recordings binding is local field 0 and gets invalidation, pending checks,
 * lifecycle and execution forwarded.
 */
public class ActivityRecordingsListBindingImpl extends ActivityRecordingsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (index 0) includes toolbar_sync_recordings, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_sync_recordings"},
            new int[] {1},
            new int[] {R.layout.toolbar_sync_recordings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lvMyRecordingList, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.rlNoData, 4);
        sViewsWithIds.put(R.id.tvMake, 5);
    }
    @NonNull
    private final ViewGroup mboundView0;

    public ActivityRecordingsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1, the toolbar, is passed as the fourth
        // argument.
        super(bindingComponent, root, 1
            , (ListView) bindings[2]
            , (ProgressBar) bindings[3]
            , (ViewGroup) bindings[4]
            , (ToolbarSyncRecordingsBinding) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the toolbar's rebind requests through this binding, so the toolbar's bindings run
        // from here.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright. The toolbar is invalidated next, so a replaced 0x1 loses
                // nothing.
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
        // Queried outside this binding's lock, so this method holds only one lock at a time.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted with true, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarSyncRecordingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSyncRecordingsBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Right after construction the flags are 0x2; a BR._all toolbar change
                        // makes them 0x3 until executeBindings zeroes them.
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
            // Zeroed first, so changes made during the toolbar pass leave a fresh flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
