/*
 * Concrete binding for activity_languages_by_order that maps the root, an included toolbar and
 * three id-bearing views into its parent's fields, and ties the toolbar's binding to its own
 * rebind cycle. Two dirty flags are kept: bit 0x1 marks a toolbar change reported through
 * onFieldChange, and bit 0x2 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the toolbar binding, so pending work in
 * either one is seen and run through this object.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.BR;
import com.brilebex.R;

public class ActivityLanguagesByOrderBindingImpl extends ActivityLanguagesByOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the five binding slots; entry 0 says the root holds the
        // toolbar_languages_edit include, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_languages_edit"},
            new int[] {1},
            new int[] {R.layout.toolbar_languages_edit});
        // These ids take slots 2 to 4, since 0 is the root and 1 the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_recyclerview, 2);
        sViewsWithIds.put(R.id.language_list, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLanguagesByOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLanguagesByOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the toolbar binding, watched as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ToolbarLanguagesEditBinding) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the child's rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: it sets only the full-rebind bit and drops a pending toolbar
                // bit, which the full rebind covers anyway.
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
        // Pending work in the toolbar counts as pending here, even when this object's flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar follows the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; the cast fails if another object is reported under
                // that id.
                return onChangeToolbar((ToolbarLanguagesEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarLanguagesEditBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only a change to the whole toolbar binding (BR._all) marks it dirty: for example,
            // flags 0x0 become 0x1, and returning true asks for a rebind. Any other field id
            // returns false.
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
            // Flags are cleared before the child runs, so a change raised during the child's
            // rebind sets fresh flags rather than being wiped.
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own; the only work is running the toolbar's pending
        // bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
