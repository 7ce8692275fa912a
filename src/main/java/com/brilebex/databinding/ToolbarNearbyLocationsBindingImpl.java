/*
 * Concrete binding for toolbar_nearby_locations that assigns the mapped views to the base class
 * fields and tracks pending rebinds with one dirty-flag word. The public constructor gathers views
 * with mapBindings, and the private one casts each slot into the matching base parameter, clears
 * the toolbar's tag, tags the root and calls invalidateAll. executeBindings only clears the flags,
 * so hasPendingBindings is true from construction until the first bind pass.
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

public class ToolbarNearbyLocationsBindingImpl extends ToolbarNearbyLocationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not listed and is read back as the toolbar. ivSettings takes slot 1, ivBack
        // slot 2 and tvHeading slot 3.
        sViewsWithIds.put(R.id.ivSettings, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvHeading, 3);
    }

    public ToolbarNearbyLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is slot 0 plus the three id mappings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarNearbyLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects ivBack before ivSettings, so slot 2 is passed first and slot 1 second.
        // Swapping them would put each ImageView in the other's field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (Toolbar) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the toolbar's tag before setRootTag marks root. invalidateAll comes after every
        // field is set.
        this.toolbarNearby.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag word to 1 in place of the all-ones starting value, which marks a
                // rebind as pending.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the same lock, so hasPendingBindings returns false once this pass
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
