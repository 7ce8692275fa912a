/*
 * Concrete binding for toolbar_languages_edit that places the mapped views into the base class
 * fields and uses one dirty-flag word to track pending rebinds. The public constructor collects
 * views with mapBindings. The private constructor casts them in the base class's parameter order,
 * clears the toolbar's tag, tags the root and calls invalidateAll. executeBindings only resets the
 * flags, so hasPendingBindings is true from construction until the first bind pass.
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

public class ToolbarLanguagesEditBindingImpl extends ToolbarLanguagesEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed and is read back as the toolbar. The four ids take slots 1 to 4 in
        // the order they are put: ivBack 1, tvEdit 2, tvHeading 3, tvNext 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvEdit, 2);
        sViewsWithIds.put(R.id.tvHeading, 3);
        sViewsWithIds.put(R.id.tvNext, 4);
    }

    public ToolbarLanguagesEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is slot 0 plus the four id mappings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarLanguagesEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. ivBack comes
        // from slot 1 first, and the toolbar from slot 0 second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Toolbar) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the toolbar's tag before setRootTag marks root with this binding. invalidateAll
        // is last so a rebind is requested only once every field has been assigned.
        this.toolbarEditLanguages.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 1. Any nonzero value counts as pending
                // in hasPendingBindings.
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
        // Clearing under the same lock as invalidateAll ends the pending state set by the
        // constructor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
