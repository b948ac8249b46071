package app.search.state;

import Aa.zzj;

import app.search.model.SearchPage;
import app.search.model.SearchResult2;

import com.zenvevio.search.viewmodel.SearchViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.flow.zzap;

import core.zzo;

/**
 * Resets or advances the search paging state on each emission.
 */
public final class SearchPageLoader extends zzj implements Ha.zzc {
    public Object emission;
    public final SearchViewModel viewModel;

    public SearchPageLoader(SearchViewModel searchViewModel, ya.zzd continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        // Each run gets a fresh copy holding the same view model and the new emission.
        SearchPageLoader searchPageLoader = new SearchPageLoader(this.viewModel, continuation);
        searchPageLoader.emission = obj;
        return searchPageLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The emission must be a ua.zze, or this cast throws ClassCastException.
        SearchPageLoader searchPageLoader = (SearchPageLoader) create((ua.zze) obj, (ya.zzd) obj2);
        zzo unit = zzo.zza;
        // invokeSuspend is called directly and its result dropped, so this always returns unit.
        searchPageLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutineSingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        // zzb must be a Number. A value of 0 starts over, and anything else loads the next page.
        if (((Number) ((ua.zze) this.emission).zzb).intValue() == 0) {
            zzap searchState = this.viewModel.searchState;
            // A new empty list replaces the old results, so the first page never shows stale
            // entries.
            searchState.zzg(SearchResult2.copy((SearchResult2) searchState.getValue(), SearchPage.INITIAL_PAGE, new ArrayList<>(), null, 18));
        } else {
            zzap searchState = this.viewModel.searchState;
            // Passing null for the list here, unlike the reset branch, supplies no new result
            // list.
            searchState.zzg(SearchResult2.copy((SearchResult2) searchState.getValue(), SearchPage.NEXT_PAGE, null, null, 30));
        }
        return zzo.zza;
    }
}
