/*
 * Coroutine body that builds the fixed list of profile screen entries: an account header and its
 * three items, a support header and two items, a legal header and three items, then deletion and
 * logout entries. It is a two-argument suspend lambda; invoke creates a fresh instance bound to
 * the same ScopeHolder and runs invokeSuspend once with Unit. Nothing in the body suspends, so it
 * returns the finished list directly. The captured ScopeHolder is only null-checked through
 * getClass; its dispatcher is not read here.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zenvevio.R;
import com.zenvevio.data.ProfileTitle;
import com.zenvevio.data.ScreenUri;
import com.zenvevio.data.TitleType;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProfileTitlesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScopeHolder this$0;

    public ProfileTitlesLoader(ScopeHolder scopeHolder, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.this$0 = scopeHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileTitlesLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileTitlesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any entry is built.
        ResultKt.throwOnFailure(obj);
        this.this$0.getClass();
        // Each entry gets its own long id, a string resource, a type and a target screen. All five
        // headers use DELETION as their target, including the account header. Among items, the
        // boolean is true only for the first item of each section: profile, FAQ and terms.
        ProfileTitle.Header accountHeader = new ProfileTitle.Header(618018091L, R.string.ts_account, TitleType.HEADER, false, ScreenUri.DELETION);
        ProfileTitle.Item profileItem = new ProfileTitle.Item(618018092L, R.string.ts_profile_and_privacy, true, ScreenUri.PERSONAL_PROFILE, TitleType.ITEM);
        ProfileTitle.Item changePasswordItem = new ProfileTitle.Item(6180180334L, R.string.ts_change_password, false, ScreenUri.CHANGE_PASSWORD, TitleType.ITEM);
        ProfileTitle.Item billingItem = new ProfileTitle.Item(618018093L, R.string.ts_billing__subscription, false, ScreenUri.BILLING_SUBSCRIPTIONS, TitleType.ITEM);
        ProfileTitle.Header supportHeader = new ProfileTitle.Header(618018095L, R.string.ts_support, TitleType.HEADER, true, ScreenUri.DELETION);
        ProfileTitle.Item faqItem = new ProfileTitle.Item(618018096L, R.string.ts_faq, true, ScreenUri.FAQ, TitleType.BROWSER);
        ProfileTitle.Item contactItem = new ProfileTitle.Item(618018097L, R.string.ts_contact_us, false, ScreenUri.CONTACT_US, TitleType.WEB_LINK);
        ProfileTitle.Header legalHeader = new ProfileTitle.Header(618018100L, R.string.ts_legal, TitleType.HEADER, true, ScreenUri.DELETION);
        ProfileTitle.Item termsItem = new ProfileTitle.Item(618018101L, R.string.ts_terms_of_use, true, ScreenUri.TERMS_OF_USE, TitleType.WEB_LINK);
        ProfileTitle.Item privacyItem = new ProfileTitle.Item(618018102L, R.string.ts_privacy_policy, false, ScreenUri.PRIVACY_POLICY, TitleType.WEB_LINK);
        // The restore entry has a null target screen; only its RESTORE type sets it apart.
        ProfileTitle.Item restoreItem = new ProfileTitle.Item(618018104L, R.string.ts_restore_purchase, false, null, TitleType.RESTORE);
        // Deletion and logout are built as Header objects, but they are typed BROWSER and LOGOUT
        // rather than HEADER.
        ProfileTitle.Header deletionHeader = new ProfileTitle.Header(618018106L, R.string.ts_profile_deletion, TitleType.BROWSER, false, ScreenUri.DELETION);
        TitleType logoutType = TitleType.LOGOUT;
        ProfileTitle.Header logoutHeader = new ProfileTitle.Header(618018107L, R.string.ts_logout, logoutType, false, ScreenUri.DELETION);
        // listOf keeps array order, so the thirteen entries come out in the order they were built
        // above.
        return CollectionsKt.listOf(new ProfileTitle[]{accountHeader, profileItem, changePasswordItem, billingItem, supportHeader, faqItem, contactItem,
                legalHeader, termsItem, privacyItem, restoreItem, deletionHeader, logoutHeader});
    }
}
