/*
 * Maps the toolbar_sync_recordings view tree onto fields. The Toolbar itself is the root in slot
 * 0, and the three ids take slots 1 to 3 in the array that mapBindings fills. Because the Toolbar
 * is passed up to the superclass, this class keeps no separate root field. Binding only clears
 * mDirtyFlags, since there are no variables to apply.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Concrete binding for toolbar_sync_recordings with no variables.
 */
public class ToolbarSyncRecordingsBindingImpl extends ToolbarSyncRecordingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indices fill slots 1 to 3; slot 0 is the root Toolbar.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivSync, 2);
        sViewsWithIds.put(R.id.tvHeading, 3);
    }

    public ToolbarSyncRecordingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarSyncRecordingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Toolbar is cast from slot 0, the root, and the two ImageViews from slots 1 and 2
        // come before it.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (Toolbar) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the root's inflation tag before setRootTag stores this binding on the root.
        this.toolbarSyncRecordings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone, then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and stores nothing, because no variable fields exist here.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind and turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
