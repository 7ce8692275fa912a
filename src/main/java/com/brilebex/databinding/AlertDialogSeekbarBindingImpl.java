/*
 * Binds the seek bar dialog with no includes and no variables. mapBindings fills a four-slot
 * array: the root in slot 0 and the title, progress text and seek bar in slots 1 to 3. The
 * constructor hands these to the superclass. A binding pass does nothing but clear mDirtyFlags.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

/**
 * Concrete binding for alert_dialog_seekbar with no variables.
 */
public class AlertDialogSeekbarBindingImpl extends AlertDialogSeekbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views take slots 1 to 3, and slot 0 is kept for the root, hence the array size 4
        // below.
        sViewsWithIds.put(R.id.tvDialogTitle, 1);
        sViewsWithIds.put(R.id.tvProgress, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
    }
    @NonNull
    private final ViewGroup mboundView0;

    public AlertDialogSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlertDialogSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        // Slot 3, the seek bar, comes first because the superclass takes it first.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for a full refresh.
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
        // There are no variables: true is returned for any id and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work of a pass is clearing the flag, which stops hasPendingBindings from
        // reporting true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
