/*
 * Supplies ViewPager2 pages for a host fragment whose kind is given by tabKind: 0 reads the tabs
 * of a LifeStyleFragment, 1 the tabs of a NutritionFragment, and any other value the fragments
 * list of a ProgramsFragment. getItemCount and createFragment both cast the host to the type that
 * tabKind selects, so a mismatched pair fails with ClassCastException on first use. Each page is a
 * new child fragment built from the list entry at its position.
 */
package app.hilt.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenvevio.data.Category;
import com.zenvevio.lifestyle.LifeStyleFragment;
import com.zenvevio.nutrition.NutritionFragment;
import com.zenvevio.programs.ProgramsFragment;

import app.nutrition.NutritionPostsFragment;
import programs.ui.ProgramsListFragment;

/**
 * Adapter for the [ViewPager2] that displays [LifeStylePostsFragment], [NutritionPostsFragment]
 * and [ProgramsListFragment] for each category in program, nutrition and lifestyle tabs. Each
 * [androidx.fragment.app.Fragment] created gets the category title (an empty String when there
 * is none) under "KEY_POST_CATEGORY" and its tab position under "KEY_TAB_POSITION" as arguments.
 */
public final class CategoryPagerAdapter extends FragmentStateAdapter {

    /**
     * One of:
     * - [LifeStyleFragment]
     * - [NutritionFragment]
     * - [ProgramsFragment]
     */
    public final Fragment fragment;
    /**
     * Selects the branch in both methods, so it must agree with the runtime type of fragment.
     */
    public final int tabKind;

    public CategoryPagerAdapter(Fragment fragment, FragmentManager fm, Lifecycle lifecycle, int tabKind) {
        super(fm, lifecycle);
        this.tabKind = tabKind;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the host's list on each call, so the positions passed to
        // createFragment index the same list.
        switch (tabKind) {
            case 0 -> {
                return ((LifeStyleFragment) (fragment)).tabs.size();
            }
            case 1 -> {
                return ((NutritionFragment) (fragment)).tabs.size();
            }
            default -> {
                return ((ProgramsFragment) (fragment)).fragments.size();
            }
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (tabKind) {
            case 0 -> {
                String title = ((LifeStyleFragment) (fragment)).tabs.get(position).getTitle();
                String safeTitle = title == null ? "" : title;
                var lifeStylePostsFragment = new LifeStylePostsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_CATEGORY", safeTitle);
                // For tabKind 1 with three nutrition tabs, position 2 yields a
                // NutritionPostsFragment whose arguments hold the third tab's title and position
                // 2.
                bundle.putInt("KEY_TAB_POSITION", position);
                lifeStylePostsFragment.setArguments(bundle);
                return lifeStylePostsFragment;
            }
            case 1 -> {
                String title = ((NutritionFragment) (fragment)).tabs.get(position).getTitle();
                String safeTitle = title == null ? "" : title;
                var nutritionPostsFragment = new NutritionPostsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_CATEGORY", safeTitle);
                bundle.putInt("KEY_TAB_POSITION", position);
                nutritionPostsFragment.setArguments(bundle);
                return nutritionPostsFragment;
            }
            default -> {
                // The default branch treats each entry of fragments as a Category, and an entry of
                // another type throws ClassCastException here.
                String title = ((Category) ((ProgramsFragment) fragment).fragments.get(position)).getTitle();
                String safeTitle = title == null ? "" : title;
                var programsListFragment = new ProgramsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_CATEGORY", safeTitle);
                bundle.putInt("KEY_TAB_POSITION", position);
                programsListFragment.setArguments(bundle);
                return programsListFragment;
            }
        }
    }
}
