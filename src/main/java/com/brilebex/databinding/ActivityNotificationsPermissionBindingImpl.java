/*
 * Concrete binding for the notifications permission layout. A static table maps each view id to a
 * slot number. mapBindings walks the root once and fills an array of 8 slots, and the private
 * constructor casts those slots into the parent's fields. The layout declares no variables or
 * observed fields, so the dirty flag only records that the first binding pass is still pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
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

public class ActivityNotificationsPermissionBindingImpl extends ActivityNotificationsPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are the indices the private constructor reads, and slot 0 is the root.
        // Adding an id needs a new slot and a larger count in mapBindings.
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

    public ActivityNotificationsPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot 0 plus the seven id slots; a smaller count would leave no room for
        // slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag stores this binding on root so it can
        // be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; while it is set, hasPendingBindings reports true.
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
        // Reports every variable id as accepted, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
