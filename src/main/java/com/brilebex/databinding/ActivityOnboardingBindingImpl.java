/*
 * Concrete binding for the onboarding layout. The static id table gives each of the eight
 * identified views a slot from 1 to 8, and mapBindings fills a 9-slot array with the root in slot
 * 0. The private constructor then casts each slot into the parent's fields. No variables or
 * observed fields exist, so the dirty flag only marks the first binding pass as pending until
 * executeBindings clears it.
 */
package com.brilebex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.R;

public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices cast in the private constructor; a new id needs the
        // next free slot and a larger count in mapBindings.
        sViewsWithIds.put(R.id.vpContainer, 1);
        sViewsWithIds.put(R.id.vContainer, 2);
        sViewsWithIds.put(R.id.intro_btn_next, 3);
        sViewsWithIds.put(R.id.ivIntroIndicator1, 4);
        sViewsWithIds.put(R.id.ivIntroIndicator2, 5);
        sViewsWithIds.put(R.id.ivIntroIndicator3, 6);
        sViewsWithIds.put(R.id.ivIntroIndicator4, 7);
        sViewsWithIds.put(R.id.bSkip, 8);
    }

    public ActivityOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot 0 plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[2]
            , (ViewPager) bindings[1]
            );
        // cl is the root in slot 0, so this clears the root view's tag before setRootTag stores
        // this binding on root.
        this.cl.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value makes hasPendingBindings report true.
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
        // Every variable id is reported as set, but nothing is stored.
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
            // Clearing the flag is the whole pass, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
