/*
 * Concrete binding for activity_bluetooth_permission that maps the root and seven id-bearing views
 * into the typed fields of its parent class. The layout binds no variables or expressions, so the
 * dirty-flag cycle is minimal: invalidateAll marks one flag and asks for a rebind,
 * hasPendingBindings reports whether any flag is set, and executeBindings only clears the flags.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilebex.R;

public class ActivityBluetoothPermissionBindingImpl extends ActivityBluetoothPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is taken by the
        // root, so the ids use slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBluetoothPermissionTitle, 1);
        sViewsWithIds.put(R.id.tvBluetoothPermissionText, 2);
        sViewsWithIds.put(R.id.btnAllowPermission, 3);
        sViewsWithIds.put(R.id.btnDismissPermission, 4);
        sViewsWithIds.put(R.id.bluetoothIcon, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBluetoothPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root RelativeLayout is kept here because the parent class has no field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has; it stands for a full rebind and replaces
                // any earlier value, including the all-ones start value.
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
            // Stores nothing and returns true for any id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view receives a bound value; after
            // this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
