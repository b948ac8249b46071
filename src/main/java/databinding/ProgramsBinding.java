package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding3.IconRowBinding;
import app.layout.binding.IncludedLayoutBinding;
import app.state.binding.ErrorStateBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the programs screen (ProgramsBindingInflater builds it): the error state, the
 * included app bar, the title row, the category tabs and their pager.
 */
public final class ProgramsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ErrorStateBinding errorState;
    public final IncludedLayoutBinding included;
    public final IconRowBinding iconRow;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ProgramsBinding(ConstraintLayout root, ErrorStateBinding errorState, IncludedLayoutBinding included,
            IconRowBinding iconRow, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.errorState = errorState;
        this.included = included;
        this.iconRow = iconRow;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
