/*
 * Coroutine body that responds to an emitted pair by resetting or advancing the paging state in
 * SearchViewModel's MutableStateFlow. invoke builds a fresh copy through create, which stores the
 * pair in emission, then runs invokeSuspend at once on the same thread. invokeSuspend reads the
 * pair's second value and writes a copied SearchResult2 back into the flow. It never suspends, so
 * each call finishes with Unit.
 */
package app.search.state;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.search.model.SearchPage;
import app.search.model.SearchResult2;

import com.zenvevio.search.viewmodel.SearchViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;


public final class SearchPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object emission;
    public final SearchViewModel viewModel;

    public SearchPageLoader(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a new instance bound to the same view model, so separate runs never share
        // an emission.
        SearchPageLoader searchPageLoader = new SearchPageLoader(this.viewModel, continuation);
        searchPageLoader.emission = obj;
        return searchPageLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The emission must be a Pair, or this cast throws ClassCastException.
        SearchPageLoader searchPageLoader = (SearchPageLoader) create((kotlin.Pair) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return of invokeSuspend is dropped; that body never suspends, so returning Unit here
        // matches what it would have given.
        searchPageLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        // The page must be a Number. A value of 0 starts over, and anything else loads the next page.
        if (((Number) ((kotlin.Pair) this.emission).getSecond()).intValue() == 0) {
            MutableStateFlow searchState = this.viewModel.getSearchState();
            SearchResult2 state = (SearchResult2) searchState.getValue();
            // Starting over puts a new empty list in place of the videos and drops the error, but
            // keeps loading and title; for example, a second value of 0 yields INITIAL_PAGE with
            // no videos.
            searchState.setValue(state.copy(SearchPage.INITIAL_PAGE, state.getLoading(), new ArrayList<>(), null, state.getTitle()));
        } else {
            MutableStateFlow searchState = this.viewModel.getSearchState();
            SearchResult2 state = (SearchResult2) searchState.getValue();
            // Only the page marker changes; videos, error, loading and title carry over unchanged.
            searchState.setValue(state.copy(SearchPage.NEXT_PAGE, state.getLoading(), state.getVideos(), state.getError(), state.getTitle()));
        }
        return Unit.INSTANCE;
    }
}
