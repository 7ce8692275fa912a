/*
 * Maps the fragment_recordings view tree onto fields. The static table gives five view ids the
 * slots 1 to 5, and mapBindings fills a six-slot array from the inflated root, with the root
 * itself in slot 0. The private constructor then passes those slots up to the superclass. No
 * variables are bound, so a rebind only clears mDirtyFlags: invalidateAll sets bit 0 and schedules
 * executeBindings, and hasPendingBindings stays true until that has run.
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

import com.brilebex.R;

/**
 * Concrete binding for fragment_recordings with no variables.
 */
public class FragmentRecordingsBindingImpl extends FragmentRecordingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are indices into the array that mapBindings returns; slot 0 is left for the
        // root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlListView, 1);
        sViewsWithIds.put(R.id.lvRecordingList, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.rlNoData, 4);
        sViewsWithIds.put(R.id.tvIncreaseDistance, 5);
    }
    @NonNull
    private final ViewGroup mboundView0;

    public FragmentRecordingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the ListView from slot
        // 2 comes first and the outer ViewGroup from slot 1 third; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            , (ProgressBar) bindings[3]
            , (ViewGroup) bindings[1]
            , (ViewGroup) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ViewGroup) bindings[0];
        // Clears the tag the root carried from inflation, so setRootTag can then store this
        // binding on the root for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports success for every id while storing nothing, since this class holds no variable
        // fields.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
