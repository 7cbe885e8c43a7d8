/*
 * Shows a bottom store card built from a ViewPager of store pages, and lets the user drag it
 * between hidden, collapsed and expanded positions by setting the vertical translation of
 * infoView. The positions are screenHeight (hidden), screenHeight - collapsedOffset (collapsed)
 * and screenHeight - expandedOffset (expanded), and the offsets are remeasured from each page's
 * header and detail views as pages are selected. Data comes in through setData and bus events that
 * are received only between onResume and onPause, and page or open-state changes are posted back
 * on the bus. Taps on card items start calls, emails or navigation, and an in-store map opens in a
 * web view or is downloaded as a PDF behind a loading dialog that survives a saved state.
 */
package com.selravik.tortalio.stores;

import android.Manifest;
import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import com.selravik.tortalio.WebViewActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.BaseFragment;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.FileService;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreContactMethod;
import com.selravik.shared.store.model.StoreLocation;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;
import com.selravik.shared.util.ImageUrlPrefixHolder;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

import events.StoreSelection;

import logging.Logger;

import store.nearby.StoreDetailsPagerAdapter;

import store.payloads.BooleanPayload;
import store.payloads.FavButtonSelectedEvent;
import store.payloads.FlagPayload;
import store.payloads.LocationPayload;
import store.payloads.SelectedStorePayload;
import store.payloads.StoreCheckPayload;
import store.payloads.StoreDetailPayload;
import store.payloads.StoreLayoutSizeEvent;
import store.payloads.StoreListPayload;
import store.payloads.UserLocationPayload;

public class StoreDetailsFragment extends BaseFragment {

    /**
     * store ViewPager.
     */
    private ViewPager storeViewPager;
    /**
     * Store details Adapter.
     */
    private StoreDetailsPagerAdapter storeAdapter;
    /**
     * store Ref list.
     */
    private StoreRefList storeRefList;
    /**
     * user current Location.
     */
    private Location userLocation;
    /**
     * fav store Ref.
     */
    private StoreRef favoriteStoreRef;
    /**
     * selected store Reference.
     */
    private StoreRef selectedStoreRef;

    /**
     * favourite button on map*.
     */
    private View favButton = null;
    /**
     * animation for fade out*.
     */
    private Animation fadeOutAnimation = null;
    /**
     * animation for fade in*.
     */
    private Animation fadeInAnimation = null;

    /**
     * Tag prefix of the store pages in the pager.
     */
    private static final String STORE_TAG = "STORE_TAG";
    /**
     * In store map web view is launched.
     */
    private boolean launchingWebView;

    /**
     * Root view of content.
     */
    private View rootView;
    /**
     * Container whose translation shows or hides the store card.
     */
    private View infoView;

    /**
     * height of the screen.
     */
    private int screenHeight;

    /**
     * colapsed offset, when card is skrunk.
     */
    private int collapsedOffset;

    /**
     * Expanded offset of offset, when card is expanded.
     */
    private int expandedOffset;

    /**
     * height of status bar.
     */
    private int statusBarHeight;


    /**
     * Height of the map buttons view, taken at the first pre-draw; handleHeaderDrawn adds it to
     * the header height so the collapsed card sits above those buttons.
     */
    private int mapButtonsHeight;

    /**
     * is Info view open
     */
    private boolean isInfoViewOpen;

    /**
     * When true, favourite-marker visibility events leave favButton as it is; the value is also
     * handed to the pager adapter when it is built.
     */
    private boolean hasFavoriteFlag = false;

    private boolean hasPendingFlag = false;

    /**
     * Selects the card's resting place: false keeps it fully off screen at screenHeight, true
     * places it collapsed or expanded according to isInfoViewOpen.
     */
    private boolean headerVisible = false;

    private boolean hasExtraFlag = false;

    private boolean hasOtherFlag = false;

    /*
     * current store Index*/
    private int currentStoreIndex;


    /**
     * Non-null only while a PDF download is in progress; onSaveInstanceState reads it to decide
     * whether the download must restart after recreation.
     */
    private Dialog loadingDialog;
    /**
     * selected store location.
     */
    private StoreLocation selectedStoreLocation;
    /**
     * tag for synchronizing the view.
     */
    private final Object viewLock = new Object();
    /**
     * Last resolved in-store map address; saved in the instance state so onActivityCreated can
     * restart an unfinished PDF download.
     */
    private String pdfUrl;
    private StoreRef pendingStoreRef;
    /**
     * Runs when FileService finishes a download: the dialog is always closed first, and the file
     * is opened only if one came back and the host activity still exists. downloadPdf marks the
     * callback valid and onPause marks it invalid.
     */
    private final ServiceCallback<File> pdfDownloadCallback = new ServiceCallback<File>() {
        @Override
        public void done(File fileResult, AppError error, Exception exception) {
            dismissLoadingDialog();
            if (fileResult != null && hostActivity != null) {
                Logger.i("Download completed %s", fileResult.getAbsolutePath());
                try {
                    UiUtil.launchPdfApplication(hostActivity, fileResult.getAbsolutePath());
                } catch (ActivityNotFoundException e) {
                    Logger.e(e);
                }
            }
        }
    };

    /**
     * Each time an infoView animation starts, ends or repeats, the parent is asked to lay out
     * again so the views around the card follow its new translation.
     */
    private final Animator.AnimatorListener infoViewAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            if (infoView != null) {
                infoView.getParent().requestLayout();
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (infoView != null) {
                infoView.getParent().requestLayout();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            if (infoView != null) {
                infoView.getParent().requestLayout();
            }
        }
    };
    /**
     * Drag state for one gesture: down* is where the finger touched, last* the previous move,
     * dragDirection is 0 for downward, 1 for upward and 3 after ACTION_DOWN, and touchStarted
     * marks a gesture that itself opened the card.
     */
    private final View.OnTouchListener infoViewTouchListener = new View.OnTouchListener() {
        float lastX, lastY;
        float downX, downY;
        float currentX, currentY;
        int dragDirection;
        boolean isDragging = false;
        boolean touchStarted;

        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            switch (MotionEventCompat.getActionMasked(motionEvent)) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = motionEvent.getRawX();
                    downY = lastY = motionEvent.getRawY();
                    dragDirection = 3;
                    isDragging = false;
                    touchStarted = false;
                    // The parent is barred from intercepting until the first move shows which way
                    // the finger goes; a horizontal move releases it again.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_UP:
                    // A release inside the system touch slop on both axes counts as a tap and goes
                    // to performClick instead of moving the card.
                    if (Math.abs(motionEvent.getRawX() - downX) < ViewConfiguration.get(getActivity()).getScaledTouchSlop() &&
                            Math.abs(motionEvent.getRawY() - downY) < ViewConfiguration.get(getActivity()).getScaledTouchSlop()) {
                        view.performClick();
                    } else {
                        Logger.i("Action was UP");
                        // A drag settles in its last direction if it moved more than 5 px on
                        // either axis. Otherwise the card toggles from its current state.
                        if (isDragging && (Math.abs(motionEvent.getRawY() - downY) > 5 || Math.abs(motionEvent.getRawX() - downX) > 5)) {
                            // Direction 0 (last move downward) collapses the card and 1 (upward)
                            // expands it; direction 3 only occurs with isDragging false, so that
                            // case falls to the toggle below.
                            if (dragDirection == 0) {
                                hideInfoView();
                            } else if (dragDirection == 1) {
                                showInfoView();
                            }
                        } else {
                            if (isInfoViewOpen) {
                                hideInfoView();
                            } else {
                                showInfoView();
                            }
                        }
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    currentX = motionEvent.getRawX();
                    currentY = motionEvent.getRawY();
                    // A mostly horizontal step lets the parent intercept again, so a sideways
                    // swipe over the card can reach the parent instead of dragging the card.
                    if (Math.abs(currentY - lastY) < Math.abs(currentX - lastX)) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (currentY > lastY && Math.abs(currentY - lastY) > Math.abs(currentX - lastX)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        isDragging = true;
                        dragDirection = 0;
                        if (infoView != null) {
                            // The card follows the finger by adding this move's vertical delta to
                            // its current Y. Moving down stops at the collapsed line, e.g.
                            // screenHeight 1920 and collapsedOffset 300 clamp newY at 1620;
                            // crossing that line while open marks the card closed and posts
                            // FlagPayload(false).
                            float newY = infoView.getY() + currentY - lastY;
                            if (isInfoViewOpen && newY > screenHeight - collapsedOffset) {
                                newY = screenHeight - collapsedOffset;
                                isInfoViewOpen = false;
                                BusHelper.post(new FlagPayload(false));
                            } else if (!isInfoViewOpen && newY > screenHeight - collapsedOffset) {
                                newY = screenHeight - collapsedOffset;
                            }
                            infoView.setTranslationY(newY);
                            infoView.getParent().requestLayout();
                        }
                    } else if (lastY > currentY && Math.abs(currentY - lastY) > Math.abs(currentX - lastX)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        isDragging = true;
                        dragDirection = 1;

                        if (infoView != null) {
                            // Moving up stops at the expanded line, e.g. screenHeight 1920 and
                            // expandedOffset 1280 clamp newY at 640. Reaching it from closed marks
                            // the card open, posts FlagPayload(true) and sets touchStarted, so
                            // that gesture keeps the parent blocked; a gesture that began with the
                            // card already open releases the parent at the limit.
                            float newY = infoView.getY() + currentY - lastY;
                            if (isInfoViewOpen && newY < screenHeight - expandedOffset) {
                                newY = screenHeight - expandedOffset;
                                if (!touchStarted) {
                                    view.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            } else if (!isInfoViewOpen && newY < screenHeight - expandedOffset) {
                                newY = screenHeight - expandedOffset;
                                isInfoViewOpen = true;
                                touchStarted = true;
                                BusHelper.post(new FlagPayload(true));
                            }
                            infoView.setTranslationY(newY);
                            infoView.getParent().requestLayout();
                        }
                    }
                    // Remembering this position makes each move apply only the step since the
                    // previous event, not the distance since touch down.
                    lastX = currentX;
                    lastY = currentY;
                    return true;
                // Returning false leaves outside touches to other handlers; every other unlisted
                // action also ends in false.
                case MotionEvent.ACTION_OUTSIDE:
                    Logger.i("Movement occurred outside bounds of current screen element");
                    return false;
                default:
                    Logger.i("Action was Defalut%s", motionEvent.getAction());
                    break;
            }
            return false;
        }

    };
    /**
     * store card sub view items click listener.
     */
    private final View.OnClickListener storeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View subView) {
            // Card items are told apart by view id; the phone entries carry their
            // StoreContactMethod as the view tag, and the header toggles the card like a tap on
            // the card itself.
            switch (subView.getId()) {
                case R.id.navigation:
                    UiUtil.showNavigation(hostActivity, userLocation, selectedStoreLocation);
                    break;
                case R.id.contactPhone:
                case R.id.phone_icon:
                    StoreContactMethod contactMethod = (StoreContactMethod) subView.getTag();
                    handleContactMethod(contactMethod);
                    break;
                case R.id.store_detail_header:
                    Logger.i("Header is clicked");
                    if (isInfoViewOpen) {
                        hideInfoView();
                    } else {
                        showInfoView();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Animates the card to the place matching headerVisible and isInfoViewOpen, starting an
     * animation only when the current Y, cut to an int, differs from the target. For example, with
     * screenHeight 1920 and collapsedOffset 320 a closed card at Y 1600 moves to 1600 as well, so
     * nothing is started.
     */
    private void syncInfoViewPosition() {
        if (infoView != null) {
            if (headerVisible) {
                if (!isInfoViewOpen) {
                    if ((int) infoView.getY() != screenHeight - collapsedOffset) {
                        infoView.animate().translationY(screenHeight - collapsedOffset);
                    }
                } else if ((int) infoView.getY() != screenHeight - expandedOffset) {
                    infoView.animate().translationY(screenHeight - expandedOffset);
                }
            } else if ((int) infoView.getY() != screenHeight) {
                infoView.animate().translationY(screenHeight);
            }
        }
    }

    /**
     * Hides the info view based on the top position of view
     */
    private void hideInfoView() {
        // The open flag is cleared before the null check, so the state stays consistent even
        // before the view exists; the animation uses the layout listener so the parent relays out
        // as it moves.
        isInfoViewOpen = false;
        if (infoView != null) {
            BusHelper.post(new FlagPayload(false));
            infoView.animate().setListener(infoViewAnimatorListener).translationY(screenHeight - collapsedOffset);
        }
    }

    /**
     * Show the info view based on the top position
     */
    private void showInfoView() {
        isInfoViewOpen = true;
        if (infoView != null) {
            BusHelper.post(new FlagPayload(true));
            // Expansion uses a ValueAnimator instead of infoView.animate(), so the parent is asked
            // to lay out on every frame.
            animateInfoViewTranslation(infoView.getTranslationY(), screenHeight - expandedOffset);
        }
    }

    /**
     * Interpolates the translation from startY to endY over 300 ms; e.g. from 1620 to 640, the
     * fraction 0.5 gives 1130. Each frame sets the translation and requests a parent layout.
     */
    private void animateInfoViewTranslation(final float startY, final float endY) {
        final FloatEvaluator evaluator = new FloatEvaluator();
        ValueAnimator updateAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        updateAnimation.setDuration(300);
        updateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float newYValue = evaluator.evaluate(animator.getAnimatedFraction(), startY, endY);
                infoView.setTranslationY(newYValue);
                Logger.tag("animationopen").i("update");
                infoView.getParent().requestLayout();
            }
        });
        updateAnimation.start();
    }

    /**
     * Clearing the field after dismissing lets onSaveInstanceState tell that no download is still
     * pending.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    private void openInStoreMap(String url) {
        // The flag makes the next updateStoreView, run from onResume after the web view closes,
        // recompute the pending store and then reset the flag.
        launchingWebView = true;
        Intent webPageIntent = new Intent(hostActivity, WebViewActivity.class);
        webPageIntent.putExtra("title", getString(R.string.in_store_map));
        webPageIntent.putExtra("extra_purchase_uri", url);
        startActivity(webPageIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.nothing);
    }

    private void downloadPdf(String pdfFileUrl) {
        launchingWebView = true;
        showLoadingDialog();
        Logger.i("Download pdfUrl : %s", pdfFileUrl);
        // The callback is marked valid before the request starts, since onPause marks it invalid
        // and a restarted download must still deliver its result.
        pdfDownloadCallback.markValid();
        FileService.getInstance().saveFileInCache(getActivity().getApplicationContext(), pdfFileUrl, pdfDownloadCallback);
    }

    private void handleContactMethod(StoreContactMethod contactMethod) {
        // The contact type is compared without regard to case; FAX numbers go through the same
        // call handler as PHONE, and any other type does nothing.
        if (contactMethod.getStoreContactMethodType().equalsIgnoreCase("PHONE")) {
            UiUtil.handleCall(contactMethod.getPhoneNo(), hostActivity);
        } else if (contactMethod.getStoreContactMethodType().equalsIgnoreCase("EMAIL")) {
            UiUtil.handleEmail(contactMethod.getEmail(), hostActivity);
        } else if (contactMethod.getStoreContactMethodType().equalsIgnoreCase("FAX")) {
            UiUtil.handleCall(contactMethod.getFax(), hostActivity);
        }
    }

    /**
     * Updates the store card on Map
     *
     * @param storeRefList      List of store Ref
     * @param favoriteStoreRef  fav store ref
     * @param userLocation      user current location
     * @param selectedStoreRef  Reference of selected store
     * @param hasFavoriteFlag   is fav marker visible
     * @param headerVisibility is bottom header visible
     */
    private void updateStoreView(StoreRefList storeRefList, StoreRef favoriteStoreRef, Location userLocation,
                                 StoreRef selectedStoreRef, boolean hasFavoriteFlag, boolean headerVisibility) {
        // The card is placed at its resting position directly, without animation, before the pager
        // is filled. The adapter is built once from the storeRefList and favoriteStoreRef fields,
        // and the first page is the selected store, else the favourite, else the adapter's RTL
        // index for position 0; the same order picks selectedStoreLocation on later calls.
        if (storeViewPager != null) {
            if (infoView != null) {
                if (headerVisible) {
                    if (!isInfoViewOpen) {
                        infoView.setTranslationY(screenHeight - collapsedOffset);
                    } else {
                        infoView.setTranslationY(screenHeight - expandedOffset);
                    }
                } else {
                    infoView.setTranslationY(screenHeight);
                }
            }
            if (storeAdapter == null) {
                synchronized (viewLock) {
                    storeAdapter = new StoreDetailsPagerAdapter(getActivity(), this.storeRefList.getStoreRef(), storeClickListener,
                            infoViewTouchListener, screenHeight, statusBarHeight, hasFavoriteFlag, this.favoriteStoreRef);
                    storeViewPager.setAdapter(storeAdapter);
                    if (selectedStoreRef != null) {
                        storeAdapter.setFavorite(this.favoriteStoreRef);
                        storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(selectedStoreRef));
                        selectedStoreLocation = selectedStoreRef.getStoreLocation();
                    } else if (this.favoriteStoreRef != null) {
                        storeAdapter.setFavorite(this.favoriteStoreRef);
                        storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(this.favoriteStoreRef));
                        selectedStoreLocation = this.favoriteStoreRef.getStoreLocation();
                    } else {
                        storeViewPager.setCurrentItem(storeAdapter.getRTLIndex(0));
                    }
                    storeAdapter.notifyDataSetChanged();
                    updatePendingStore(storeRefList, favoriteStoreRef, userLocation, selectedStoreRef, hasFavoriteFlag, headerVisibility);
                }
            } else {
                if (selectedStoreRef != null) {
                    storeAdapter.setFavorite(this.favoriteStoreRef);
                    storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(selectedStoreRef));
                    selectedStoreLocation = selectedStoreRef.getStoreLocation();
                } else if (this.favoriteStoreRef != null) {
                    storeAdapter.setFavorite(this.favoriteStoreRef);
                    storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(this.favoriteStoreRef));
                    selectedStoreLocation = this.favoriteStoreRef.getStoreLocation();
                } else {
                    // With no selected or favourite store only the navigation target is set to the
                    // first store; the pager page is left unchanged.
                    selectedStoreLocation = storeAdapter.getStoreInfo(0).getStoreLocation();
                }
                // Set by openInStoreMap and downloadPdf, so a return from the web view or PDF
                // download recomputes the pending store once.
                if (launchingWebView) {
                    updatePendingStore(storeRefList, favoriteStoreRef, userLocation, selectedStoreRef, hasFavoriteFlag, headerVisibility);
                    launchingWebView = false;
                }
                synchronized (viewLock) {
                    storeAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * The dialog has no cancel button or title, a transparent background and cannot be cancelled
     * by the user, so it closes only through dismissLoadingDialog, from the download callback or
     * onSaveInstanceState.
     */
    private void showLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        View customView = inflater.inflate(R.layout.loading_pop_up_layout, null, false);
        customView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        ((TextView) customView.findViewById(com.exponea.sdk.R.id.title)).setVisibility(View.GONE);
        customView.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingDialog = new Dialog(hostActivity, R.style.CustomAlertDialog);
        loadingDialog.setContentView(customView);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Picks the store to keep pending: the selected store if given, else the favourite field, else
     * the first store of a non-empty list, else null. For example, no selection and no favourite
     * with stores [A, B] gives A.
     */
    private void updatePendingStore(StoreRefList storeRefList, StoreRef favoriteStoreRef, Location userLocation,
                                    StoreRef selectedStoreRef, boolean hasFavoriteFlag, boolean headerVisibility) {
        if (selectedStoreRef != null) {
            pendingStoreRef = selectedStoreRef;
        } else {
            if (this.favoriteStoreRef != null) {
                pendingStoreRef = this.favoriteStoreRef;
            } else if (storeRefList != null && storeRefList.getStoreRef() != null && !storeRefList.getStoreRef().isEmpty()) {
                pendingStoreRef = storeRefList.getStoreRef().get(0);
            } else {
                pendingStoreRef = null;
            }
        }
    }

    @Subscribe
    private void handleHeaderDrawn(StoreLayoutSizeEvent event) {
        if (storeViewPager != null && storeViewPager.getCurrentItem() == event.position) {
            collapsedOffset = event.y + mapButtonsHeight;
            int height = event.height > screenHeight * 2 / 3 ? screenHeight * 2 / 3 : event.height;
            if (height != 0) {
                expandedOffset = height;
            }
            syncInfoViewPosition();
        }
    }

    /**
     * Public entry for callers outside the fragment; a card that is already closed is left where
     * it is.
     */
    public void closeInfoView() {
        if (isInfoViewOpen) {
            hideInfoView();
        }
    }

    /**
     * Updates the favorite store in the store cards on favorite store change
     *
     * @param event change event
     */
    @Subscribe
    public void favoriteStoreChanged(StoreSelection event) {
        // A null store in the event is ignored. Only the adapter is updated here; the
        // favoriteStoreRef field keeps the value given by setData.
        if (storeAdapter != null && storeViewPager != null) {
            StoreRef favoriteStoreRef = event.storeRef;
            if (favoriteStoreRef != null) {
                synchronized (viewLock) {
                    storeAdapter.setFavorite(favoriteStoreRef);
                    storeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Update favourite marker status on update event
     *
     * @param event Boolean flag, true fades the favourite button out
     */
    @Subscribe
    public void handleFavoriteMarkerVisibilityChange(BooleanPayload event) {
        // A true flag fades the favourite button out, and the fade-out listener sets it to GONE at
        // the end; false makes it VISIBLE first so the fade-in shows. The visibility checks keep a
        // repeated event from restarting an animation.
        if (!hasFavoriteFlag) {
            if (event.flag) {
                if (favButton.getVisibility() == View.VISIBLE) {
                    favButton.startAnimation(fadeOutAnimation);
                }
            } else {
                if (favButton.getVisibility() == View.GONE) {
                    favButton.setVisibility(View.VISIBLE);
                    favButton.startAnimation(fadeInAnimation);
                }
            }
        }
    }

    /**
     * Handles when user clicks on In store map buttom
     *
     * @param inStoreMapClickedEvent Bus Event
     */
    @Subscribe
    public void handleInStoreMapClick(StoreListPayload inStoreMapClickedEvent) {
        try {
            // Only the first id is used. The text after the last dot decides the branch, e.g.
            // "maps/store12.pdf" gives "pdf"; with no dot lastIndexOf returns -1 and the whole
            // string is compared.
            String imagePath = inStoreMapClickedEvent.storeIds.get(0);
            if ("pdf".equalsIgnoreCase(imagePath.substring(imagePath.lastIndexOf(".") + 1, imagePath.length()))) {
                if (!TextUtils.isEmpty(inStoreMapClickedEvent.storeIds.get(0))) {
                    if (inStoreMapClickedEvent.storeIds.get(0).matches("^(http|https)://.*$")) {
                        pdfUrl = inStoreMapClickedEvent.storeIds.get(0);

                    } else {
                        pdfUrl = ImageUrlPrefixHolder.imageUrlPrefix + inStoreMapClickedEvent.storeIds.get(0);
                    }
                    downloadPdf(pdfUrl);

                }
            } else {
                // Non-PDF maps open in WebViewActivity under the in-store map title, and this
                // transition is set before openInStoreMap sets its own slide-in after starting the
                // activity.
                this.getActivity().overridePendingTransition(R.anim.anim_in_store_map_enter, 0);
                if (!TextUtils.isEmpty(inStoreMapClickedEvent.storeIds.get(0))) {
                    if (inStoreMapClickedEvent.storeIds.get(0).matches("^(http|https)://.*$")) {
                        pdfUrl = inStoreMapClickedEvent.storeIds.get(0);

                    } else {
                        pdfUrl = ImageUrlPrefixHolder.imageUrlPrefix + inStoreMapClickedEvent.storeIds.get(0);
                    }
                    openInStoreMap(pdfUrl);

                }


            }

            pendingStoreRef = null;
        } catch (Exception e) {
            Logger.e(e, "handle InStoreMapClickedEvent failed");
        }

    }

    /**
     * Handles user location update event
     *
     * @param locationUpdateEvent user location object
     */
    @Subscribe
    public void handleLocationUpdateEvent(UserLocationPayload locationUpdateEvent) {
        // The location is replaced only when there is none yet or when the strings that
        // StoreComparators.getFormatedDistance gives for latitude or longitude differ, so a change
        // that formats the same is ignored. A real change moves the pager to the favourite store
        // if there is one, otherwise it only points navigation at the first store.
        if (getActivity() != null && locationUpdateEvent.location != null
                && (userLocation == null ||
                !com.selravik.shared.util.StoreComparators.getFormatedDistance(locationUpdateEvent.location.getLatitude(), false).equals(com.selravik.shared.util.StoreComparators.getFormatedDistance(userLocation.getLatitude(), false))
                || !com.selravik.shared.util.StoreComparators.getFormatedDistance(locationUpdateEvent.location.getLongitude(), false).equals(com.selravik.shared.util.StoreComparators.getFormatedDistance(userLocation.getLongitude(), false)))) {
            userLocation = locationUpdateEvent.location;
            if (storeAdapter != null && storeViewPager != null) {
                if (favoriteStoreRef != null) {
                    storeAdapter.setFavorite(favoriteStoreRef);
                    storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(favoriteStoreRef));
                    selectedStoreLocation = favoriteStoreRef.getStoreLocation();
                } else {
                    selectedStoreLocation = storeAdapter.getStoreInfo(0).getStoreLocation();
                }
                synchronized (viewLock) {
                    storeAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    // Restarts a PDF download that was in progress when the state was saved.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These keys are written by onSaveInstanceState only when the loading dialog was showing
        // and pdfUrl was set; downloadPdf shows the dialog again.
        if (savedInstanceState != null && savedInstanceState.containsKey("PDF_DOWNLOAD_POPUP")) {
            boolean isPdfDownloading = savedInstanceState.getBoolean("PDF_DOWNLOAD_POPUP", false);
            Logger.i("isPdfDownloading %s", isPdfDownloading);
            if (isPdfDownloading) {
                pdfUrl = savedInstanceState.getString("PDF_DOWNLOAD_URL");
                downloadPdf(pdfUrl);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade animations are loaded once and their end listeners set favButton's final
        // visibility. collapsedOffset starts from the small-card dimension until a header is
        // measured, and the page index and open state are restored from the saved state.
        super.onCreate(savedInstanceState);
        fadeInAnimation = AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_in);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                favButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation = AnimationUtils.loadAnimation(hostActivity, android.R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                favButton.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        collapsedOffset = (int) getResources().getDimension(R.dimen.small_card_height);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_CURRENT_STORE_INDEX")) {
                currentStoreIndex = savedInstanceState.getInt("KEY_CURRENT_STORE_INDEX");
            }
            if (savedInstanceState.containsKey("KEY_STORE_DETAIL_OPEN")) {
                isInfoViewOpen = savedInstanceState.getBoolean("KEY_STORE_DETAIL_OPEN");
            }
            Logger.i("onCreate mCurrentStoreIndex :: %s", currentStoreIndex);
            Logger.i("onCreate isInfoViewOpen :: %s", isInfoViewOpen);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screen metrics are read before any offset is computed; the expanded offset defaults to
        // two thirds of the screen, e.g. 1920 gives 1280, until a detail view is measured.
        screenHeight = UiUtil.screenHeight(getActivity());
        statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        expandedOffset = screenHeight * 2 / 3;
        rootView = inflater.inflate(R.layout.store_detail_layout, container, false);
        // The card that is dragged and animated is the container the fragment is inflated into,
        // not the inflated layout.
        infoView = container;
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs once; a height of 0 keeps the previous
                // mapButtonsHeight.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                View buttonsView = rootView.findViewById(R.id.map_buttons_view);
                int height = buttonsView.getHeight();
                if (height != 0) {
                    mapButtonsHeight = height;
                }
                return true;
            }
        });
        View homeIcon = rootView.findViewById(R.id.home_button);
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fine location permission granted the current location is posted so the map
                // can centre on it; otherwise the permission dialog is shown.
                if (PermissionHelper.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    BusHelper.post(new LocationPayload(userLocation));
                } else {
                    PermissionHelper.showIkeaLocationPermissionDialog(getActivity(), true);
                }
            }
        });
        favButton = rootView.findViewById(R.id.fav_button);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusHelper.post(new FavButtonSelectedEvent());
            }
        });

        storeViewPager = (ViewPager) rootView.findViewById(R.id.store_view_pager);
        storeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Each page carries the tag STORE_TAG plus its position, e.g. "STORE_TAG2". If its
                // detail view already has a height, the offsets are set now; handleHeaderDrawn
                // gets the header height alone because it adds mapButtonsHeight back, e.g. header
                // 200 and buttons 120 give 320 either way.
                View view = storeViewPager.findViewWithTag(STORE_TAG + position);
                if (view != null) {
                    View storeDetailView = view.findViewById(R.id.store_detail_view);
                    int height = storeDetailView.getHeight();
                    height = (height > screenHeight * 2 / 3) ? screenHeight * 2 / 3 : height;
                    if (height != 0) {
                        collapsedOffset = view.findViewById(R.id.store_detail_header).getHeight() + mapButtonsHeight;
                        expandedOffset = height;
                        handleHeaderDrawn(new StoreLayoutSizeEvent(collapsedOffset - mapButtonsHeight, expandedOffset, position));
                    } else {
                        final View pageView = view;
                        // A page not yet laid out is measured at its next pre-draw; there the
                        // header height alone is passed on, and a zero header height skips the
                        // update.
                        pageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                pageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                View headerView = pageView.findViewById(R.id.store_detail_header);
                                View detailView = pageView.findViewById(R.id.store_detail_view);
                                int detailHeight = detailView.getHeight();
                                if (detailHeight != 0) {
                                    expandedOffset = detailHeight;
                                }
                                collapsedOffset = headerView.getHeight();
                                if (collapsedOffset != 0) {
                                    handleHeaderDrawn(new StoreLayoutSizeEvent(collapsedOffset, expandedOffset, position));
                                }
                                return true;
                            }
                        });

                    }
                }

                // The index is kept for onSaveInstanceState, and a failure while posting the
                // selection is logged so the navigation target and pending store are still
                // updated.
                final StoreRef storeRef = storeAdapter.getSelectedStoreInfo(position);
                selectedStoreRef = storeAdapter.getSelectedStoreInfo(position);
                currentStoreIndex = position;
                try {
                    BusHelper.post(new SelectedStorePayload(selectedStoreRef));
                } catch (Exception e) {
                    Logger.e(e);
                }
                selectedStoreLocation = selectedStoreRef.getStoreLocation();
                pendingStoreRef = storeRef;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both makes the bus handlers skip their work and makes updateStoreView build a
        // new adapter if the fragment is used again.
        storeViewPager = null;
        storeAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events stop arriving while paused, and the download callback is marked invalid so a late
        // result can be told apart from a live one.
        BusHelper.unregister(this);
        pdfDownloadCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with onPause. Data given through setData while no activity was
        // attached is applied now.
        BusHelper.register(this);
        if (getActivity() != null && storeRefList != null) {
            updateStoreView(storeRefList, favoriteStoreRef, userLocation, selectedStoreRef, hasFavoriteFlag, headerVisible);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("onSaveInstanceState mCurrentStoreIndex :: %s", currentStoreIndex);
        Logger.i("onSaveInstanceState isInfoViewOpen :: %s", isInfoViewOpen);
        outState.putInt("KEY_CURRENT_STORE_INDEX", currentStoreIndex);
        outState.putBoolean("KEY_STORE_DETAIL_OPEN", isInfoViewOpen);

        // An unfinished download is not kept across recreation: the dialog is closed and the flag
        // and address are saved so onActivityCreated starts the download again.
        if (loadingDialog != null && loadingDialog.isShowing() && pdfUrl != null) {
            Logger.i("File need to remove");
            dismissLoadingDialog();
            outState.putBoolean("PDF_DOWNLOAD_POPUP", true);
            outState.putString("PDF_DOWNLOAD_URL", pdfUrl);
        }
    }

    /**
     * Set data to Store list Fragment
     *
     * @param storeRefList     store Ref List
     * @param favoriteStoreRef Favourite Store Ref
     * @param userLocation     User Location
     * @param selectedStoreRef Selected store Ref
     * @param hasFavoriteFlag  fav flag
     */
    public void setData(StoreRefList storeRefList, StoreRef favoriteStoreRef, Location userLocation, StoreRef selectedStoreRef, boolean hasFavoriteFlag,
                        boolean hasPendingFlag, boolean hasExtraFlag, boolean hasOtherFlag, boolean headerVisibility) {
        // All values are stored first so onResume can apply them later; the view is updated at
        // once only when an activity is attached.
        this.userLocation = userLocation;
        this.hasFavoriteFlag = hasFavoriteFlag;
        this.hasPendingFlag = hasPendingFlag;
        this.hasExtraFlag = hasExtraFlag;
        this.hasOtherFlag = hasOtherFlag;
        this.headerVisible = headerVisibility;
        this.storeRefList = storeRefList;
        this.favoriteStoreRef = favoriteStoreRef;
        this.selectedStoreRef = selectedStoreRef;
        if (getActivity() != null) {
            updateStoreView(storeRefList, favoriteStoreRef, userLocation, selectedStoreRef, hasFavoriteFlag, headerVisibility);
        }
    }

    public void setHeaderVisibility(boolean visible) {
        // The card animates to screenHeight when hidden, or to its collapsed or expanded line when
        // shown, e.g. 1920 - 320 = 1600 for a closed card; the layout listener keeps the parent
        // updated as it moves.
        headerVisible = visible;
        if (visible) {
            if (infoView != null) {
                if (!isInfoViewOpen) {
                    infoView.animate().translationY(screenHeight - collapsedOffset).setListener(infoViewAnimatorListener);
                } else {
                    infoView.animate().translationY(screenHeight - expandedOffset).setListener(infoViewAnimatorListener);
                }
            }
        } else {
            if (infoView != null) {
                infoView.animate().translationY(screenHeight).setListener(infoViewAnimatorListener);
            }
        }
    }

    /**
     * Moves the store pager to the changed store
     *
     * @param event StoreDetailPayload Event
     */
    @Subscribe
    public void storeChanged(StoreDetailPayload event) {
        if (storeAdapter != null && storeViewPager != null) {
            StoreRef storeRef = event.store;
            // The pager moves only when the store is on another page, so an event about the page
            // already shown does not select it again.
            if (storeRef != null && storeAdapter.getStoreIndex(storeRef) != storeViewPager.getCurrentItem()) {
                storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(storeRef));
                selectedStoreLocation = storeRef.getStoreLocation();
            }
        }
    }

    /**
     * Handler when a store marker is selected on the map
     *
     * @param event StoreCheckPayload Event
     */
    @Subscribe
    public void storeMarkerSelected(StoreCheckPayload event) {
        if (storeAdapter != null && storeViewPager != null && event.store != null) {
            // Unlike storeChanged, the pager is moved even if the marker's store is already shown,
            // and the navigation target follows the marker.
            storeViewPager.setCurrentItem(storeAdapter.getStoreIndex(event.store));
            selectedStoreLocation = event.store.getStoreLocation();
        }
    }
}
