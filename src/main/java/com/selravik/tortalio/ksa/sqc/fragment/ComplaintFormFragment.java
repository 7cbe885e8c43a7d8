/*
 * Collects a customer complaint: the category path, a description, contact details, an optional
 * order number, an address and photos. It validates the form and raises an incident through
 * SqcRequestHandler, then uploads each attached photo against the CRM id the server returns.
 * Control runs validateAndSubmit, submitComplaint, raiseIncident2 and raiseIncidentCallback, then
 * uploadPhotos, and uploadCallback with finishSubmission for each photo, until every photo has
 * succeeded or a retry is offered. apiInProgress5 and apiKeyInProgress3 record which request is
 * still running, so onResume can reattach its callback after a pause or rotation. An unsent draft
 * is written to IncidentCacheManager in onDestroy unless submission or an explicit cancel has
 * turned that off.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.base.util.CameraUtil;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.sqc.PhotoAdapter;
import com.selravik.tortalio.ksa.sqc.PhotoModel;
import com.selravik.tortalio.ksa.utils.CallMeBackView;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.ots.model.OrderStatusInfoResponse;
import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.IncidentData;
import com.mivenix.sqc.model.IncidentRequestBody;
import com.mivenix.sqc.model.IncidentTicketResponse;
import com.mivenix.sqc.model.RequestCodeResponse;
import com.mivenix.sqc.model.SubCategory;
import com.mivenix.sqc.service.IncidentCache;

import cache.IncidentCacheManager;
import cache.SqcRequestHandler;
import cache.UserIncidentManager;
import app.checkout.address.AddressUtils;
import checkout.location.LocationSelection;
import mivorio.PhotoSubmission;
import app.upload.MultipartFile;
import app.orders.cache.OrderCancelHandler;
import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ComplaintFormFragment extends BaseCompactFragment implements PhotoAdapter.PhotoRemoveListener,
        OnMapReadyCallback {

    /**
     * Gathers the submit type, photo source, photo mode, purchase id and inquiry detail as the
     * user works the form. It is created in onViewCreated, so every method that writes to it must
     * run after the view exists.
     */
    PhotoSubmission inquiryTracker;
    /**
     * True while a raise or upload request is outstanding. It is saved in instance state and,
     * together with apiKeyInProgress3, tells onResume which callback to reattach.
     */
    private boolean apiInProgress5 = false;
    /**
     * When true, onDestroy saves the typed form as a draft. A successful raise and a confirmed
     * cancel both set it to false, so a submitted or abandoned complaint is not restored later.
     */
    private boolean saveCacheOnDestroy = true;
    /**
     * Maximum description length, read from the app config
     */
    private int descriptionLimit;
    private MessageDialog cancelDialog;
    private MessageDialog submitDialog;
    private Dialog progressDialog;
    private ComplaintFormListener listener;
    private SubCategory category;
    private SubCategory subCategory1;
    private SubCategory subCategory2;
    private SubCategory subCategory3;
    private SubCategory subCategory4;
    private String description;
    private CrmProfile crmProfile;
    /**
     * Will be the last API call being executed at the time of page exit
     * 1012 -> fetch location data
     * 3001 -> upload the new incident
     * 3002 -> upload the incident images
     * 4005 -> fetch order status
     */
    private int apiKeyInProgress3 = -1;
    private String orderNumber;
    /**
     * Holds the selected photos in the same order as photoAdapter's items; onRemovePhotoClicked
     * removes by position from both. Each photo's upload status moves from 2 (sent) to 1
     * (succeeded) or 3 (failed response).
     */
    private ArrayList<PhotoModel> photos;
    private PhotoAdapter photoAdapter;
    /**
     * Holds the file the camera was asked to write into. It is kept in instance state because the
     * activity may be recreated while the camera app is open. It is cleared once the photo has
     * been added.
     */
    private String cameraPhotoPath;
    /**
     * crmId is used to upload photos and to build their file names. caseId, the ticket number, is
     * what the listener receives when submission finishes.
     */
    private String crmId;
    private String caseId;
    private String editProfileUrl;
    private BaseLocation selectedArea;
    private BaseLocation selectedCity;
    private BaseLocation selectedDistrict;
    /**
     * Defaults to 4 but is replaced by the config value in onViewCreated. addPhoto and
     * updatePhotoButtonVisibility compare the adapter's item count against it.
     */
    private int imageUploadLimit = 4;
    private boolean addressRequired = false;
    private boolean orderRequired = false;
    private boolean imageRequired = false;
    /**
     * Set by lockProfileFields for logged-in users. Once set, invalid names open the edit-profile
     * dialog instead of field errors, email is no longer checked, and the phone check changes.
     */
    private boolean profileLocked = false;
    /**
     * Set by whichever submit button was pressed. It decides which listener method
     * submitToListener calls and which submit type fillInquiryDetails records.
     */
    private boolean submitAndCreateNew = false;
    private Unbinder unbinder;
    /**
     * -1 means no location has been chosen yet. updateAddressDisplay tests for exactly -1, while
     * updateMap and buildDescriptionWithLocation only use values above 0.
     */
    private double latitude = -1;
    private double longitude = -1;

    /**
     * Handles the result of raising the incident
     */
    private final ServiceCallback<IncidentTicketResponse> raiseIncidentCallback = new ServiceCallback<IncidentTicketResponse>() {
        @Override
        public void done(IncidentTicketResponse response, AppError error, Exception exception) {
            // Both in-progress markers are cleared before the outcome is examined, so onResume
            // will not reattach this request whether it succeeded or failed.
            apiInProgress5 = false;
            apiKeyInProgress3 = -1;
            // Runs before photos are uploaded, so the recorded completed-photo count only includes
            // photos that already had status 1.
            fillInquiryDetails(submitAndCreateNew);
            if (response != null && response.isSuccessful() && getActivity() != null) {
                crmId = response.getTicketCRMId();
                caseId = response.getTicketNumber();
                if (listener != null) {
                    // When images are required, the local copy is saved by finishSubmission only
                    // after every photo has uploaded.
                    if (!imageRequired) {
                        saveIncidentLocally();
                    }
                    IncidentCacheManager.getInstance().resetIncidentCache();
                    // The draft cache is reset and onDestroy is told not to write it again,
                    // because the ticket already exists on the server.
                    saveCacheOnDestroy = false;
                    // trigger image upload ,
                    if (photos == null || photos.isEmpty()) {
                        // no photos submit directly
                        submitToListener(caseId);
                    } else {
                        uploadPhotos(crmId);
                    }
                }
            } else if (response != null && getActivity() != null) {
                // A response code of 18001 gets the order-not-found title and message instead of
                // the generic error dialog.
                if (response.getResponseCode() == 18001) {
                    ErrorDialogs.showMessageDialog(getActivity(), getString(R.string.title_order_not_found),
                            getString(R.string.order_could_not_found_msg));
                } else {
                    ErrorDialogs.showErrorDialog(getActivity(), response);
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response);
            }
            // When photos exist, uploadPhotos has already opened the submitting dialog by this
            // point, so only the plain progress dialog is closed here.
            showProgressDialog(false);
        }
    };
    /**
     * Handles the result of an image upload
     */
    private final ServiceCallback<RequestCodeResponse> uploadCallback = new ServiceCallback<RequestCodeResponse>() {
        @Override
        public void done(RequestCodeResponse response, AppError error, Exception exception) {

            // The response's request code is matched against the id that uploadPhotos gave each
            // photo, and that photo is marked succeeded (1) or failed (3).
            if (response != null && response.isSuccessful()) {
                updatePhotoStatus(response.getRequestCode(), 1);
            } else if (response != null) {
                updatePhotoStatus(response.getRequestCode(), 3);
            } else {
                // With no response there is no request code, so no photo's status changes here
                // before finishSubmission runs.
                ErrorDialogs.showErrorDialog(getActivity(), null);
            }

            // Runs after every upload callback. finishSubmission only closes out the submission
            // once no photo is left in status 2.
            finishSubmission(crmId);
        }
    };

    /**
     * Rejects input containing anything other than Arabic letters, Latin letters, digits and spaces
     */
    private final InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence code, int start, int end, Spanned dest, int dstart, int dend) {
            // String.matches needs the whole inserted chunk to fit the pattern. A paste such as
            // "ab!" is therefore dropped entirely ("" is returned), while null keeps the input as
            // typed. On a deletion the source is empty and fails the "+", but returning "" equals
            // the empty replacement, so deletions still apply.
            if (!code.toString().matches("^[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]+[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]*")) {
                //All others are invalid
                return "";
            }
            return null;
        }
    };
    /**
     * Answers fetchLocation. It clears the location request marker and passes the returned areas
     * to applyNearestDistrict, which picks the district nearest to the device.
     */
    private final ServiceCallback<LocationDataResponse> locationCallback = new ServiceCallback<LocationDataResponse>() {
        @Override
        public void done(LocationDataResponse response, AppError error, Exception exception) {
            showProgressDialog(false);
            apiKeyInProgress3 = -1;
            if (response != null && response.isSuccessful()) {
                if (response.getAddressList() != null) {
                    // The response's address list is only checked for null; the areas list is what
                    // is searched for the nearest district.
                    applyNearestDistrict(response.getAreas());
                } else {
                    UiUtil.showCustomToast(getString(R.string.unknown_error), getActivity());
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response, exception);
            }
        }
    };
    @BindView(R.id.order_desc)
    TextView mOrderDesc;
    @BindView(R.id.description_text)
    EditText mDescEditText;
    @BindView(R.id.til_description)
    TextInputLayout mDescView;
    @BindView(R.id.first_name_text)
    EditText mFirstNameEditText;
    @BindView(R.id.til_first_name)
    TextInputLayout mFirstNameView;
    @BindView(R.id.surname_text)
    EditText mLastNameEditText;
    @BindView(R.id.til_surname)
    TextInputLayout mLastNameView;
    @BindView(R.id.email_text)
    EditText mEmailEditText;
    @BindView(R.id.til_email)
    TextInputLayout mEmailView;
    @BindView(R.id.phone_text)
    EditText mPhoneEditText;
    @BindView(R.id.til_phone)
    TextInputLayout mPhoneView;
    @BindView(R.id.topic_desc)
    TextView mCategoryTextView;
    @BindView(R.id.simpleautoCompleteedittextview)
    EditText mOrderAutoCompleteTextView;
    @BindView(R.id.frag_billing_address_address_1_edit_txt)
    EditText mAddressLine1EdtTxt;
    @BindView(R.id.frag_billing_address_address_1_txt_input_layout)
    TextInputLayout mAddressline1;
    @BindView(R.id.frag_billing_address_address_2_edit_txt)
    EditText mAddressLine2EdtTxt;
    @BindView(R.id.frag_billing_address_address_2_txt_input_layout)
    TextInputLayout mAddressline2;
    @BindView(R.id.mv_address_detail)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView areaCityDistTxtView;
    @BindView(R.id.tv_address_edit)
    TextView mEditAddressTxtView;
    @BindView(R.id.photo_title)
    TextView mPhotoTitle;
    @BindView(R.id.thumbnails_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.upload_photo)
    ImageView mUploadPhoto;
    @BindView(R.id.photo_view)
    RelativeLayout mPhotoLayout;
    @BindView(R.id.change_address_view)
    RelativeLayout mAddressView;
    /**
     * Decides whether an order may get an incident. If allowed, the complaint is raised; otherwise
     * status 11, status -1 and any other status each get their own dialog, and the progress dialog
     * is closed.
     */
    private final ServiceCallback<OrderStatusInfoResponse> orderStatusCallback = new ServiceCallback<OrderStatusInfoResponse>() {
        @Override
        public void done(OrderStatusInfoResponse response, AppError error, Exception exception) {
            apiInProgress5 = false;
            apiKeyInProgress3 = -1;
            if (response != null && getActivity() != null) {
                if (response.isRaiseIncidentAllowed()) {
                    // The progress dialog stays open, because submitComplaint shows it again and
                    // raiseIncidentCallback closes it.
                    submitComplaint();
                } else if (response.getOrderStatus() == 11) {
                    showProgressDialog(false);
                    ErrorDialogs.showMessageDialog(getActivity(), getString(R.string.title_order_not_found),
                            getString(R.string.order_could_not_found_msg));
                } else if (response.getOrderStatus() == -1) {
                    showProgressDialog(false);
                    ErrorDialogs.showErrorDialog(getActivity(), response, exception);
                } else {
                    showProgressDialog(false);
                    ErrorDialogs.showMessageDialog(getActivity(), getString(R.string.title_order_dispatched),
                            String.format(getString(R.string.order_already_dispatched_message)));
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response);
            }
        }
    };

    /**
     * Packs every argument into the fragment's Bundle under the keys onCreate reads back. Renaming
     * a key here requires the same change there.
     */
    public static ComplaintFormFragment newInstance(SubCategory category,
                                                    SubCategory subCategory1,
                                                    SubCategory subCategory2,
                                                    SubCategory subCategory3,
                                                    SubCategory subCategory4,
                                                    String description,
                                                    CrmProfile profile,
                                                    String orderNumber,
                                                    ArrayList<String> imageUrl) {
        ComplaintFormFragment fragment = new ComplaintFormFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEMS_CATEGORY", category);
        bundle.putParcelable("ITEMS_SUB_CATEGORY1", subCategory1);
        bundle.putParcelable("ITEMS_SUB_CATEGORY2", subCategory2);
        bundle.putParcelable("ITEMS_SUB_CATEGORY3", subCategory3);
        bundle.putParcelable("ITEMS_SUB_CATEGORY4", subCategory4);
        bundle.putString("ITEM_DESCRIPTION", description);
        bundle.putParcelable("ITEM_CRM_PROFILE", profile);
        bundle.putString("orderNumber", orderNumber);
        bundle.putStringArrayList("ITEM_IMAGE_URL", imageUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Checks the input and update the photo status
     */
    private void updatePhotoStatus(int key, int status) {
        // Stops at the first photo whose request id equals key. If no photo matches, for example
        // after the list changed, nothing is updated.
        if (photos != null && !photos.isEmpty()) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getUploadApiRequestId() == key) {
                    photos.get(i).setUploadStatus(status);
                    return;
                }
            }
        }
    }

    /**
     * Returns a value in the range 0 to 899,999,999. It becomes both the photo's upload request id
     * and the key that uploadCallback uses to find the photo again.
     */
    private int generateRequestId() {
        SecureRandom random = new SecureRandom();
        return random.nextInt(900000000);
    }

    /**
     * @param crmId CRM id of the raised ticket
     */
    private void uploadPhotos(String crmId) {
        // Sends one request per photo without waiting between them; each response arrives
        // separately in uploadCallback. A guest sends an empty access token here, whereas
        // raiseIncident2 sends null.
        apiInProgress5 = true;
        apiKeyInProgress3 = 3002;
        String accessToken = "";
        User user = UserService.getInstance().getUser();
        if (user != null && user.isLoggedIn()) {
            accessToken = user.getSessionKey();
            user.getUserId();
        }
        if (photos != null && !photos.isEmpty()) {
            for (int i = 0; i < photos.size(); i++) {
                // Skipping status 1 lets the retry dialog call this again and resend only the
                // photos that have not succeeded.
                if (photos.get(i).getUploadStatus() != 1) {
                    showSubmittingDialog();
                    photos.get(i).setUploadApiRequestId(generateRequestId());
                    // Each attempt writes a fresh downscaled, rotation-corrected JPEG into the
                    // external cache. Its path is stored on the photo and is what gets uploaded.
                    String actualSizePath = getResizedImagePath(photos.get(i).getPath(), getActivity());
                    photos.get(i).setmCompressedImgPath(actualSizePath);
                    MultipartFile multipartUpload = new MultipartFile();
                    multipartUpload.setPath(actualSizePath);
                    // CompressFormat.JPEG prints as "JPEG". For crmId "ABC" and the first photo
                    // the name is "OrderImage_ABC_01.JPEG", and the tenth would be
                    // "OrderImage_ABC_010.JPEG".
                    String fileName = "OrderImage_" + crmId + "_0" + (i + 1) +
                            "." + Bitmap.CompressFormat.JPEG;
                    multipartUpload.setPath(actualSizePath);
                    multipartUpload.setFileName(fileName);
                    SqcRequestHandler.getInstance().uploadIncidentImg(crmId, accessToken, multipartUpload,
                            photos.get(i).getUploadApiRequestId(), uploadCallback);
                    // Status 2 is set after dispatch. finishSubmission waits until no photo is
                    // left in this state.
                    photos.get(i).setUploadStatus(2);
                }
            }
        }
    }

    /**
     * Joins the description and each known location part with "|-|" and "-|-" markers. Example:
     * description "Late", area 5 "North", latitude 24.71 and longitude 46.67 give
     * "Late|-|areaId-5-|-areaName-North-|-latI-24-|-latF-71-|-longI-46-|-longF-67".
     */
    private String buildDescriptionWithLocation(String description) {
        StringBuilder builder = new StringBuilder();
        builder.append(description).append("|-|");
        if (selectedArea != null) {
            builder.append("areaId-").append(selectedArea.getId())
                    .append("-|-")
                    .append("areaName-").append(selectedArea.getName())
                    .append("-|-");
        }
        if (selectedCity != null) {
            builder.append("cityId-").append(selectedCity.getId())
                    .append("-|-")
                    .append("cityName-").append(selectedCity.getName())
                    .append("-|-");
        }
        if (selectedDistrict != null) {
            builder.append("districtId-").append(selectedDistrict.getId())
                    .append("-|-")
                    .append("districtName-").append(selectedDistrict.getName())
                    .append("-|-");
        }
        if (!TextUtils.isEmpty(getTextValue(mAddressLine1EdtTxt))) {
            builder.append("address1-").append(getTextValue(mAddressLine1EdtTxt))
                    .append("-|-");
        }
        if (!TextUtils.isEmpty(getTextValue(mAddressLine2EdtTxt))) {
            builder.append("address2-").append(getTextValue(mAddressLine2EdtTxt))
                    .append("-|-");
        }
        if (latitude > 0) {
            // Splits the decimal text at the point into an integer part and a fraction part, so
            // 24.7136 becomes "24" and "7136".
            String[] latInSplitString = String.valueOf(latitude).split("\\.");
            builder.append("latI-").append(latInSplitString[0])
                    .append("-|-")
                    .append("latF-").append(latInSplitString[1])
                    .append("-|-");
        }
        // Unlike the other parts, the longitude entry is the last one and gets no trailing "-|-"
        // separator.
        if (longitude > 0) {
            String[] longInSplitString = String.valueOf(longitude).split("\\.");
            builder.append("longI-").append(longInSplitString[0])
                    .append("-|-").
                    append("longF-").append(longInSplitString[1]);
        }
        return builder.toString();
    }

    /**
     * Will scan all the photos and ensure every uri is converted to path which can be
     * uploaded to server
     */
    private void addPhotosFromIntent(Intent data) {
        // Resolves every picked image to a file path by reading the MediaStore DATA column. When
        // that column is empty it falls back to KSAUtils.getImagePath. Each resolved path then
        // goes through addPhoto.
        String[] filePathCol = {MediaStore.Images.Media.DATA};
        List<String> list = new ArrayList<>();
        // A multi-select pick returns its images as ClipData. A single pick returns one Uri in
        // getData, which is handled in the branch below.
        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathCol, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathCol[0]);
                        String filePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            list.add(filePath);
                        } else {
                            // Used when the content provider gives no DATA path for the Uri.
                            list.add(KSAUtils.getImagePath(getActivity(), uri));
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (data.getData() != null) {
            Uri imagePath = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(imagePath, filePathCol, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathCol[0]);
                String filePath = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(filePath)) {
                    list.add(filePath);
                } else {
                    list.add(KSAUtils.getImagePath(getActivity(), imagePath));
                }
                cursor.close();
            }
        }
        // addPhoto enforces imageUploadLimit, so picks beyond the limit are silently dropped.
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                addPhoto(list.get(i));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements ComplaintFormListener;
        // otherwise listener stays null and the calls that check it are skipped.
        if (context instanceof ComplaintFormListener) {
            listener = (ComplaintFormListener) context;
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_photo:
                Logger.d("Upload clicked");
                showPhotoMenu();
                break;

            // Both submit buttons share validation and submission and differ only in the flag that
            // submitToListener reads later.
            case R.id.submit_in_btn:
                submitAndCreateNew = false;
                validateAndSubmit();
                break;
            case R.id.sub_and_create:
                submitAndCreateNew = true;
                validateAndSubmit();
                break;

            // With location services on, the map picker opens; otherwise the district list opens.
            // Both receive the current selection and screen type 2.
            case R.id.tv_address_edit:
                if (listener != null) {
                    if (CameraUtil.isLocationEnabled(getActivity())) {
                        listener.goToMapScreenClicked(2, selectedArea, selectedCity, selectedDistrict);
                    } else {
                        listener.goToSelectDistrictScreenClicked(getString(R.string.title_select_district),
                                selectedArea, selectedCity, selectedDistrict, 2, false);
                    }
                }
                break;
            case R.id.ll_main_complaint_form:
                UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
                break;
            default:
                break;
        }
    }

    /**
     * The complaint is raised only when every field check passes and a network connection is
     * available; otherwise a network toast is shown.
     */
    private void validateAndSubmit() {
        if (validateForm()) {
            if (NetworkUtil.isConnectionAvailable(getActivity())) {
                submitComplaint();
            } else {
                UiUtil.showNetworkToast(getActivity(), false);
            }
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, focusing that field or
     * showing a toast or dialog. Only a fully valid form clears all errors.
     */
    private boolean validateForm() {
        if (!hasText(mDescEditText)) {
            mDescView.setError(getString(R.string.new_inquiry_desc_empty_error));
            mDescView.setErrorEnabled(true);
            return false;
        }
        if (isDescriptionTooLong()) {
            showFieldError(R.id.til_description);
            return false;
        }
        if (!hasText(mFirstNameEditText)) {
            mFirstNameEditText.requestFocus();
            showFieldError(R.id.til_first_name);
            return false;
        }
        if (!KSAUtils.isValidName(getTextValue(mFirstNameEditText))) {
            // Locked fields cannot be edited here, so the user is sent to edit their profile
            // instead of being shown a field error.
            if (!profileLocked) {
                mFirstNameEditText.requestFocus();
                mFirstNameView.setErrorEnabled(true);
                mFirstNameView.setError(getString(R.string.alpha_error));
            } else {
                showEditProfileDialog();
            }
            return false;
        }
        if (!hasText(mLastNameEditText)) {
            mLastNameEditText.requestFocus();
            showFieldError(R.id.til_surname);
            return false;
        }
        if (!KSAUtils.isValidName(getTextValue(mLastNameEditText))) {
            if (!profileLocked) {
                mLastNameEditText.requestFocus();
                mLastNameView.setErrorEnabled(true);
                mLastNameView.setError(getString(R.string.alpha_error));
            } else {
                showEditProfileDialog();
            }
            return false;
        }
        // isEmailInvalid returns false when the profile is locked, so a logged-in user's email
        // never blocks submission.
        if (isEmailInvalid()) {
            mEmailEditText.requestFocus();
            showFieldError(R.id.til_email);
            return false;
        }
        // For an unlocked profile an invalid phone number is a field error.
        if (isPhoneInvalid() && !profileLocked) {
            mPhoneEditText.requestFocus();
            showFieldError(R.id.til_phone);
            return false;
        }
        // For a locked profile, an invalid number that still has a valid mobile format is
        // accepted; any other invalid number opens the edit-profile dialog.
        if (profileLocked && isPhoneInvalid() && !KSAUtils.isValidMobileFormat(getTextValue(mPhoneEditText))) {
            showEditProfileDialog();
            return false;
        }
        if (imageRequired) {
            // When the category needs images, fewer than two selected photos fails validation with
            // a toast.
            if (photos == null || photos.size() < 2) {
                UiUtil.showCustomToast(getString(R.string.photo_required), getActivity());
                return false;
            }
        }
        if (orderRequired && !hasText(mOrderAutoCompleteTextView)) {
            UiUtil.showCustomToast(getString(R.string.order_number_error), getActivity());
            return false;
        }
        if (addressRequired && !hasText(mAddressLine1EdtTxt)) {
            mAddressLine1EdtTxt.requestFocus();
            showFieldError(R.id.frag_billing_address_address_1_txt_input_layout);
            return false;
        }
        // Reached only when every check passed, so any error left from an earlier attempt is
        // removed.
        clearErrors();
        return true;
    }

    /**
     * Shows "area, city, district" for whichever parts are set, or a greyed placeholder when none
     * are. When coordinates are known it also fills the address lines from reverse geocoding.
     */
    private void updateAddressDisplay() {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedArea != null)
            stringBuilder.append(selectedArea.getDisplayName());
        if (selectedCity != null)
            stringBuilder.append(", " + selectedCity.getDisplayName());
        if (selectedDistrict != null)
            stringBuilder.append(", " + selectedDistrict.getDisplayName());
        if (areaCityDistTxtView != null) {
            if (TextUtils.isEmpty(stringBuilder)) {
                areaCityDistTxtView.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.selected_store_name_and_address_text_color));
                areaCityDistTxtView.setText(R.string.address_select_your_area);
            } else {
                areaCityDistTxtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_22));
                areaCityDistTxtView.setText(stringBuilder.toString());
            }
        }
        if (longitude != -1 && latitude != -1) {
            try {
                List<String> addressList = KSAUtils.getAddresses(getActivity(), latitude, longitude);
                if (addressList != null && !addressList.isEmpty()) {
                    if (addressList.size() > 1) {
                        mAddressLine1EdtTxt.setText(sanitizeText(addressList.get(0)));
                        mAddressLine2EdtTxt.setText(sanitizeText(addressList.get(1)));
                    } else {
                        mAddressLine1EdtTxt.setText(sanitizeText(addressList.get(0)));
                    }
                }
            } catch (Exception e) {
                //Ignored
            }
        }
    }

    /**
     * The map appears only when location services are on and both coordinates are above 0. It then
     * shows a single marker with gestures disabled; otherwise it is hidden.
     */
    private void updateMap() {
        if (mMapView == null)
            return;
        if (CameraUtil.isLocationEnabled(getActivity()) && latitude > 0 && longitude > 0) {
            mMapView.setVisibility(View.VISIBLE);
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_selected))
                            .position(new LatLng(latitude, longitude)));
                    // Zoom level 15 centres the camera on the chosen point.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
                            longitude), 15));
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    // Tapping the static map opens the same picker as the edit-address link.
                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            if (listener != null) {
                                if (CameraUtil.isLocationEnabled(getActivity())) {
                                    listener.goToMapScreenClicked(2,
                                            selectedArea, selectedCity, selectedDistrict);
                                } else {
                                    listener.goToSelectDistrictScreenClicked(getString(R.string.title_select_district),
                                            selectedArea, selectedCity, selectedDistrict, 2, false);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            mMapView.setVisibility(View.GONE);
        }
    }

    /**
     * Only clears the error flags; the address layouts are touched only when the address section
     * is in use.
     */
    private void clearErrors() {
        mDescView.setErrorEnabled(false);
        mFirstNameView.setErrorEnabled(false);
        mLastNameView.setErrorEnabled(false);
        mEmailView.setErrorEnabled(false);
        mPhoneView.setErrorEnabled(false);
        mDescView.setErrorEnabled(false);
        if (addressRequired) {
            mAddressline1.setErrorEnabled(false);
            mAddressline2.setErrorEnabled(false);
        }
    }

    /**
     * Builds the request from the category ids that are set, the order number, the description and
     * a profile built from the contact fields, then raises it. The progress dialog opened here is
     * closed by raiseIncidentCallback.
     */
    private void submitComplaint() {
        showProgressDialog(true);
        IncidentRequestBody requestBody = new IncidentRequestBody();
        if (category != null) {
            requestBody.setCategory(category.getCategoryId());
        }
        if (subCategory1 != null) {
            requestBody.setSubCategory1(subCategory1.getCategoryId());
        }
        if (subCategory2 != null) {
            requestBody.setSubCategory2(subCategory2.getCategoryId());
        }
        if (subCategory3 != null) {
            requestBody.setSubCategory3(subCategory3.getCategoryId());
        }
        if (subCategory4 != null) {
            requestBody.setSubCategory4(subCategory4.getCategoryId());
        }
        String orderNo = mOrderAutoCompleteTextView.getText().toString();

        // All whitespace is removed from the order number, so "12 34 5" is sent as "12345".
        requestBody.setCustomerOrderNo(orderNo.replaceAll("\\s+", ""));
        inquiryTracker.setmPurchaseId(orderNo.replaceAll("\\s+", ""));

        requestBody.setDescription(getTextValue(mDescEditText));
        // With an address required, the location details are appended to the description by
        // buildDescriptionWithLocation.
        if (addressRequired) {
            requestBody.setDescription(buildDescriptionWithLocation(getTextValue(mDescEditText)));
        } else {
            requestBody.setDescription(getTextValue(mDescEditText));

        }
        // Stored in crmProfile as well, so submitToListener can hand the same profile to the host.
        requestBody.setProfile(crmProfile = buildCrmProfile());
        raiseIncident2(requestBody);
    }

    /**
     * Asks the commerce service for all areas; locationCallback then closes the progress dialog
     * and picks the nearest district.
     */
    private void fetchLocation() {
        showProgressDialog(true);
        apiKeyInProgress3 = 1012;
        MCommerceService.getInstance().fetchLocationData(locationCallback);
    }

    /**
     * Chooses area, city and district from the district nearest the device, and takes the district
     * centre as the coordinates. If location is off or nothing matches, the selection stays as it
     * was and only the display is refreshed.
     */
    private void applyNearestDistrict(List<Areas> areas) {
        Location userLocation = null;
        if (CameraUtil.isLocationEnabled(getActivity())) {
            userLocation = KSAUtils.getUserCurrentLocation(getActivity());
        }
        if (userLocation != null) {
            LocationSelection selection = AddressUtils.getNearestDistrict(areas, userLocation);
            if (selection != null) {
                selectedArea = selection.getLocalAreas();
                selectedCity = selection.getLocalCities();
                selectedDistrict = selection.getNearestDistrict();
                latitude = Double.parseDouble(selection.getNearestDistrict().getCenterLat());
                longitude = Double.parseDouble(selection.getNearestDistrict().getCenterLong());
                updateMap();
                updateAddressDisplay();
            } else {
                updateAddressDisplay();
            }
        } else {
            updateAddressDisplay();
        }
    }

    /**
     * Called once the ticket and any photos are done, with the ticket number rather than the CRM
     * id.
     */
    private void submitToListener(String ticketNumber) {
        if (submitAndCreateNew) {
            listener.onSubmitAndCreateNewButtonClicked(ticketNumber, crmProfile);
        } else {
            listener.onSubmitButtonClicked(ticketNumber, crmProfile);
        }
    }

    /**
     * Submits the complaint or re uploads failed images.
     *
     * @param crmId A CRM Id
     */
    private void finishSubmission(String crmId) {
        // check one more time if all the photos are uploaded or not
        if (countPhotosWithStatus(2) == 0) {
            // Example: with three photos, after two succeed and one fails, no photo is in status 2
            // and 2 < 3, so the retry dialog opens. While any photo is still in status 2, the else
            // branch only refreshes the count.
            if (countPhotosWithStatus(1) < photos.size()) {
                // not enough photos uploaded, offer a retry
                dismissSubmitDialog();
                showRetryDialog(crmId);
            } else {
                saveIncidentLocally();
                dismissSubmitDialog();
                submitToListener(caseId);
            }
            // The in-progress markers are cleared only once every upload has answered, so onResume
            // keeps reattaching until then.
            apiInProgress5 = false;
            apiKeyInProgress3 = -1;
        } else {
            // update dialog with the number of successfully uploaded photos
            showSubmittingDialog();
        }
    }

    private void dismissSubmitDialog() {
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }

    /**
     * Try again calls uploadPhotos, which resends only the photos not yet in status 1. Cancel
     * closes the activity with the ticket already raised.
     */
    private void showRetryDialog(final String crmId) {
        new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.try_again),
                getString(R.string.submission_failed))
                .setSubTitle(getString(R.string.submit_inquiry_failed))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setCancelable(false).setListener(new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                uploadPhotos(crmId);
            }

            @Override
            public void onSecondaryBtnClick() {
                super.onSecondaryBtnClick();
                getActivity().finish();
            }
        }).build().show();
    }

    /**
     * Creates the list on the first photo and shows the grid. The photo is added only while the
     * adapter holds fewer than imageUploadLimit items and a thumbnail can be decoded.
     */
    private void addPhoto(String path) {
        if (photos == null) {
            photos = new ArrayList<>();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // The limit is compared against the adapter, which holds the same items as photos.
        if (photoAdapter.getItemCount() < imageUploadLimit) {
            PhotoModel photo = new PhotoModel();
            photo.setPath(path);
            int thumbnailWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.sqc_thumbnail_width);
            Bitmap imageThumbnail = KSAUtils.getImageThumbnail(path, thumbnailWidth, thumbnailWidth);
            // A path that cannot be decoded into a thumbnail is dropped without any message.
            if (imageThumbnail != null) {
                photo.setThumbnail(imageThumbnail);
                // Only the most recently added photo's orientation is kept.
                inquiryTracker.setmPhotoMode(getPhotoMode(path));
                photos.add(photo);
                photoAdapter.addItem(photo);
                updatePhotoButtonVisibility();
            }
        }

    }

    /**
     * Hides the upload button once imageUploadLimit photos are selected
     */
    private void updatePhotoButtonVisibility() {
        // Keeps the add-photo button visible while there is room for more photos and hides it once
        // the limit is reached.
        if (photoAdapter.getItemCount() < imageUploadLimit) {
            mUploadPhoto.setVisibility(View.VISIBLE);
        } else {
            mUploadPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Marks request 3001 in progress before sending, so a pause before the answer can be recovered
     * in onResume. Guests send null for the user id and token.
     */
    private void raiseIncident2(IncidentRequestBody requestBody) {
        apiInProgress5 = true;
        User user = UserService.getInstance().getUser();
        String accessToken = null;
        String userId = null;
        if (user != null && user.isLoggedIn()) {
            accessToken = user.getSessionKey();
            userId = user.getUserId();
        }
        apiKeyInProgress3 = 3001;
        SqcRequestHandler.getInstance().raiseIncident(requestBody, userId, accessToken, raiseIncidentCallback);
    }

    /**
     * Disables the name, email and phone layouts and sets profileLocked, which also changes how
     * validateForm treats those fields.
     */
    private void lockProfileFields() {
        profileLocked = true;
        mFirstNameView.setFocusable(false);
        mFirstNameView.setFocusableInTouchMode(false);
        mFirstNameView.setEnabled(false);
        mLastNameView.setFocusable(false);
        mLastNameView.setFocusableInTouchMode(false);
        mLastNameView.setEnabled(false);
        mEmailView.setFocusable(false);
        mEmailView.setFocusableInTouchMode(false);
        mEmailView.setEnabled(false);
        mPhoneView.setFocusable(false);
        mPhoneView.setFocusableInTouchMode(false);
        mPhoneView.setEnabled(false);
    }

    /**
     * Built from the current field text, so it reflects edits made on the form rather than the
     * stored user profile.
     */
    private CrmProfile buildCrmProfile() {
        CrmProfile profile = new CrmProfile();
        profile.setFirstName(getTextValue(mFirstNameEditText));
        profile.setLastName(getTextValue(mLastNameEditText));
        // Converts the displayed number to the server format; populateFields does the reverse when
        // it fills the field from a CrmProfile.
        profile.setMobile(BaseAppUtil.convertNumberToServerFormat(getTextValue(mPhoneEditText)));
        profile.setEmail(getTextValue(mEmailEditText));
        if (UserService.getInstance().getUser().isLoggedIn()) {
            profile.setRegistrationType("REGISTERED");
        } else {
            profile.setRegistrationType("GUEST");
        }
        return profile;
    }


    /**
     * Checks each character against the same pattern as inputFilter and replaces any other
     * character with a space. Example: "Main Rd, 12" becomes "Main Rd  12". Null or empty input is
     * returned unchanged.
     */
    private String sanitizeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                String character = String.valueOf(text.charAt(i));
                if (character.matches("^[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]+[\\u0600-\\u065F\\u066A-\\u06EF\\u06FA-\\u06FFa-zA-Z0-9 ]*")) {
                    stringBuilder.append(character);
                } else {
                    stringBuilder.append(" ");
                }
            }
            text = stringBuilder.toString();
        }
        return text;
    }

    /**
     * Shows a field's error when it loses focus invalid, and clears it when focus returns or the
     * value is valid.
     */
    @OnFocusChange
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.first_name_text:
                if (!hasFocus && !hasText(mFirstNameEditText)) {
                    showFieldError(R.id.til_first_name);
                } else {
                    clearFieldError(mFirstNameView);
                }
                break;
            case R.id.surname_text:
                if (!hasFocus && !hasText(mLastNameEditText)) {
                    showFieldError(R.id.til_surname);
                } else {
                    clearFieldError(mLastNameView);
                }
                break;
            case R.id.email_text:

                if (!hasFocus && isEmailInvalid()) {
                    showFieldError(R.id.til_email);
                } else {
                    clearFieldError(mEmailView);
                }
                break;
            case R.id.phone_text:
                if (!hasFocus && isPhoneInvalid()) {
                    showFieldError(R.id.til_phone);
                } else {
                    clearFieldError(mPhoneView);
                }
                break;
            case R.id.description_text:
                if (!hasFocus) {
                    if (!hasText(mDescEditText)) {
                        mDescView.setError(getString(R.string.new_inquiry_desc_empty_error));
                        mDescView.setErrorEnabled(true);
                    } else if (isDescriptionTooLong()) {
                        showFieldError(R.id.til_description);
                    } else {
                        clearFieldError(mDescView);
                    }
                } else {
                    clearFieldError(mDescView);
                }
                break;
            case R.id.frag_billing_address_address_1_edit_txt:
                if (!hasFocus && !hasText(mAddressLine1EdtTxt)) {
                    showFieldError(R.id.frag_billing_address_address_1_txt_input_layout);
                } else {
                    clearFieldError(mAddressline1);
                }
                break;
            default:
                // No implementation required
                break;
        }
    }

    /**
     * Turning error display off and clearing the text both happen, so no old message appears when
     * the error is next enabled.
     */
    private void clearFieldError(TextInputLayout v) {
        v.setErrorEnabled(false);
        v.setError(null);
    }

    /**
     * Asks before discarding. Yes clears the draft cache, stops onDestroy from re-saving it, and
     * closes the activity.
     */
    private void showCancelDialog() {
        MessageDialog.DialogActionAdapter dialogActionAdapter = new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                saveCacheOnDestroy = false;
                IncidentCacheManager.getInstance().resetIncidentCache();
                getActivity().finish();
            }
        };
        String message = getString(R.string.cancel_incident_message);
        cancelDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.yes),
                getString(R.string.cancel_incident_title))
                .setSubTitle(message).setSecondaryButtonText(getString(R.string.no))
                .setListener(dialogActionAdapter).build();
        // Kept in cancelDialog so onSaveInstanceState can record whether it is showing and
        // onViewCreated can reopen it.
        cancelDialog.setCancelable(false);
        cancelDialog.show();
    }

    /**
     * Maps a TextInputLayout id to that layout's error message; unknown ids do nothing.
     */
    private void showFieldError(int field) {
        switch (field) {
            case R.id.til_first_name:
                mFirstNameView.setErrorEnabled(true);
                mFirstNameView.setError(getString(R.string.billing_address_firstname_error));
                break;
            case R.id.til_surname:
                mLastNameView.setError(getString(R.string.billing_address_familyname_error));
                mLastNameView.setErrorEnabled(true);
                break;
            case R.id.til_email:
                mEmailView.setError(getString(R.string.billing_address_emailid_error));
                mEmailView.setErrorEnabled(true);
                break;
            case R.id.til_phone:
                mPhoneView.setError(getString(R.string.billing_address_mobilenumber_error));
                mPhoneView.setErrorEnabled(true);
                break;
            case R.id.til_description:
                mDescView.setError(getString(R.string.new_inquiry_desc_error));
                mDescView.setErrorEnabled(true);
                break;
            case R.id.frag_billing_address_address_1_txt_input_layout:
                mAddressline1.setError(getString(R.string.field_not_empty
                        , getString(R.string.address_1)));
                mAddressline1.setErrorEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Continue opens editProfileUrl externally only when the config supplies one; otherwise it
     * just closes the dialog.
     */
    private void showEditProfileDialog() {
        new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.continue_lable),
                getString(R.string.error))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setSubTitle(getString(R.string.sqc_info_error_message))
                .setCancelable(false).setListener(new MessageDialog.DialogActionAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                if (!TextUtils.isEmpty(editProfileUrl)) {
                    UiUtil.launchExternalApplication(getActivity(), editProfileUrl);
                }
            }
        }).build().show();
    }

    /**
     * Compares the trimmed text length with the configured limit. With a limit of 500, 501
     * characters fail and 500 pass.
     */
    private boolean isDescriptionTooLong() {
        return getTextValue(mDescEditText).length() > descriptionLimit;
    }

    /**
     * Always false for a locked profile, whatever the field contains.
     */
    private boolean isEmailInvalid() {
        return !KSAUtils.isEmailIdValid(getTextValue(mEmailEditText)) && !profileLocked;
    }

    /**
     * Unlike isEmailInvalid, this ignores profileLocked; validateForm combines the two conditions
     * itself.
     */
    private boolean isPhoneInvalid() {
        return !KSAUtils.isMobileNumberValid(getTextValue(mPhoneEditText));
    }

    /**
     * A missing view counts as empty text; otherwise the value is trimmed, so text of only spaces
     * is empty.
     */
    private String getTextValue(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    private boolean hasText(EditText editText) {
        return !TextUtils.isEmpty(getTextValue(editText));
    }

    // Returns the most specific selected category.
    private SubCategory getSelectedSubCategory() {
        // For example, if only category and subCategory1 are set, subCategory1 is returned and its
        // flags decide the required fields.
        if (subCategory4 != null) {
            return subCategory4;
        }
        if (subCategory3 != null) {
            return subCategory3;
        }
        if (subCategory2 != null) {
            return subCategory2;
        }
        if (subCategory1 != null) {
            return subCategory1;
        }
        if (category != null) {
            return category;
        }
        return null;
    }

    /**
     * Saves the ticket for logged-in users only; guests get no local record. A write failure is
     * logged and does not stop submission.
     */
    private void saveIncidentLocally() {
        if (UserService.getInstance().getUser().isLoggedIn()) {
            IncidentData data = new IncidentData();
            data.setStatus(4);
            data.setTicketCRMId(crmId);
            data.setTicketNumber(caseId);
            data.setCategory(category);
            data.setSubCategory1(subCategory1);
            data.setSubCategory2(subCategory2);
            data.setSubCategory3(subCategory3);
            data.setTicketCreationDate(System.currentTimeMillis());
            try {
                UserIncidentManager.getInstance().addIncident(data);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
    }

    /**
     * EXIF rotations of 90 and 270 degrees are reported as portrait and all others as landscape. A
     * file with no readable EXIF falls back to landscape.
     */
    private String getPhotoMode(String imagePath) {

        String photoMode = "sqc_landscape";
        try {
            File imgFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    photoMode = "sqc_portrait";
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    photoMode = "sqc_landscape";
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    photoMode = "sqc_portrait";
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    photoMode = "sqc_landscape";
                    break;
                default:
                    photoMode = "sqc_landscape";
                    break;
            }

        } catch (Exception e) {
            Logger.e(e);
        }

        return photoMode;
    }

    /**
     * Returns 0 when there are no photos, which lets finishSubmission and showSubmittingDialog run
     * without a null check.
     */
    private int countPhotosWithStatus(int status) {
        if (photos != null && !photos.isEmpty()) {
            int successPhotoCount = 0;
            for (int i = 0; i < photos.size(); i++) {
                if (status == photos.get(i).getUploadStatus()) {
                    successPhotoCount++;
                }
            }
            return successPhotoCount;
        }
        return 0;
    }

    /**
     * Removes the files saveTempBitmap wrote, which are recognised by the "compressed_" part of
     * their path. A SecurityException is logged and the rest are still tried.
     */
    private void deleteCompressedFiles(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.getPath().contains("compressed_")) {
                        try {
                            file.delete();
                        } catch (SecurityException e) {
                            Logger.e(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG to the external cache and returns its path. Returns
     * null if the file cannot be created or written.
     */
    public static String saveTempBitmap(Bitmap bitmap, Context context) {

        String filePath = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        OutputStream iStream = null;

        File cacheDir = context.getExternalCacheDir();


        try {
            // createTempFile adds generated characters after the timestamp prefix, so two files
            // made in the same second get different names.
            File finalFile = File.createTempFile("compressed_" + timeStamp, ".jpeg", cacheDir);
            filePath = finalFile.getPath();

            iStream = new FileOutputStream(finalFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, iStream);
            iStream.flush();
            // Also copies the image into the device's MediaStore gallery.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), finalFile.getAbsolutePath(), finalFile.getName(), finalFile.getName());

        } catch (IOException e) {
            Logger.e(e);
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
            }
        }
        return filePath;
    }

    /**
     * For a file, returns its length; for a directory, walks every subdirectory breadth-first and
     * adds up the lengths of all entries. A null or missing file gives 0.
     */
    public static long getFileSize(File f) {
        long size = 0;
        if (f != null) {
            if (f.exists()) {
                if (!f.isDirectory()) {
                    return f.length();
                } else {
                    List<File> fileList = new LinkedList<File>();
                    fileList.add(f);
                    // Each entry's length is added, including subdirectories themselves, and
                    // subdirectories are queued for their own listing.
                    while (!fileList.isEmpty()) {
                        File child = fileList.remove(0);
                        if (!child.exists()) {
                            continue;
                        }
                        File[] listOfFiles = child.listFiles();
                        if (listOfFiles != null && listOfFiles.length != 0) {
                            for (File file : listOfFiles) {
                                size += file.length();
                                if (file.isDirectory()) {
                                    fileList.add(file);
                                }
                            }
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * The dialog is created on first use and reused. Hiding only dismisses it when it is showing.
     */
    private void showProgressDialog(boolean show) {
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }
        if (show) {
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Records which submit button was used and how many photos had status 1 at the time of the
     * call, for example "sqc_completed_2".
     */
    public void fillInquiryDetails(boolean switchChecked) {
        if (switchChecked) {
            inquiryTracker.setmSubmitType("submit & create another");
        } else
            inquiryTracker.setmSubmitType("sqc submit");
        int successfullUpload = countPhotosWithStatus(1);
        inquiryTracker.setmPhotoEvent("sqc_completed_" + successfullUpload);
    }

    /**
     * Decodes the image downscaled by its size in kilobytes, rotates it upright from EXIF and
     * saves it as a temp JPEG. Sizes up to 500 KB keep full resolution, and larger files are
     * sampled by 2, 4, 8 or 16.
     */
    public String getResizedImagePath(String path, Context context) {

        long fileSize = getFileSize(new File(path));
        int compressRatio = 1;
        // Integer division by 1000 gives kilobytes: 750,000 bytes becomes 750, so the ratio is 2.
        // A 3,000,000-byte photo gives 3000 and a ratio of 8, so a 4000x3000 image decodes at
        // 500x375.
        fileSize = fileSize / 1000;
        if (fileSize > 500 && fileSize <= 1000) {
            compressRatio = 2;
        } else if (fileSize > 1000 && fileSize <= 2000) {
            compressRatio = 4;
        } else if (fileSize > 2000 && fileSize <= 6000) {
            compressRatio = 8;
        } else if (fileSize > 6000) {
            compressRatio = 16;
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = compressRatio;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (IOException e) {
            Logger.e(e);
        }
        // If EXIF cannot be read, orientation stays undefined and the default branch keeps the
        // bitmap unrotated.
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        }
        Bitmap rotatedBitmap;
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                break;
            // A 0-degree rotation still goes through createBitmap, so every branch hands
            // saveTempBitmap a bitmap.
            default:
                matrix.postRotate(0);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                break;
        }
        return saveTempBitmap(rotatedBitmap, context);

    }

    /**
     * Without storage permission, the permission dialog opens; onPermissionGranted then calls this
     * method again.
     */
    private void openGallery() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        if (!PermissionHelper.checkGrantedPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.showWriteExternalPermissionDialog(ComplaintFormFragment.this, true);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType(Intent.normalizeMimeType("image/*"));
            // Request code 2324 marks gallery results in onActivityResult. Multiple selection can
            // return ClipData instead of a single Uri.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photos)), 2324);
        }
    }

    /**
     * Without camera permission, the permission dialog opens and onPermissionGranted retries. On a
     * device with no back camera nothing happens.
     */
    private void launchCamera() {
        // Do camera task
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        if (!PermissionHelper.checkGrantedPermission(activity, Manifest.permission.CAMERA)) {
            PermissionHelper.showCameraPermissionDialog(ComplaintFormFragment.this, true);
        } else if (CameraUtil.hasBackCamera(getActivity())) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = KSAUtils.createImageFile(getActivity());
            // The path is remembered before launch, because the camera only writes to the
            // FileProvider Uri and returns no data for it.
            cameraPhotoPath = f.getAbsolutePath();
            Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.selravik.ksa.tortalio.fileprovider", f);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(cameraIntent, 2323);
        }
    }

    /**
     * Shows only the order, photo and address sections the category needs. It prefills contact
     * details from the logged-in user, and then locks them, or otherwise from a CrmProfile passed
     * in.
     */
    private void populateFields() {
        if (!TextUtils.isEmpty(description)) {
            mDescEditText.setText(description);
        }
        mCategoryTextView.setText(InquiryUtils.getDisplayCategory(category, subCategory1, subCategory2, subCategory3, null));
        inquiryTracker.setmInquiryDetail(InquiryUtils.getDisplayCategory(category, subCategory1, subCategory2, subCategory3, null));
        if (orderRequired) {
            mOrderAutoCompleteTextView.setVisibility(View.VISIBLE);
            mOrderDesc.setVisibility(View.VISIBLE);
        } else {
            mOrderAutoCompleteTextView.setVisibility(View.GONE);
            mOrderDesc.setVisibility(View.GONE);
        }

        if (imageRequired) {
            mPhotoLayout.setVisibility(View.VISIBLE);
            mPhotoTitle.setVisibility(View.VISIBLE);
        } else {
            mPhotoLayout.setVisibility(View.GONE);
            mPhotoTitle.setVisibility(View.GONE);
        }

        if (addressRequired) {
            mAddressView.setVisibility(View.VISIBLE);
        } else {
            mAddressView.setVisibility(View.GONE);
        }

        User user = UserService.getInstance().getUser();
        if (user != null && user.isLoggedIn()) {
            mFirstNameEditText.setText(user.getFirstName());
            mLastNameEditText.setText(user.getLastName());
            String phoneNumber = user.getMobileNumber();
            // Numbers already in a valid mobile format are reformatted for display; others are
            // shown as stored.
            if (KSAUtils.isValidMobileFormat(phoneNumber)) {
                phoneNumber = KSAUtils.formattedMobileNumber(phoneNumber);
            }
            mPhoneEditText.setText(phoneNumber);
            try {
                String userEmail = URLDecoder.decode(user.getEmailID(), "UTF-8");
                mEmailEditText.setText(userEmail);
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
            // Locking comes after the fields are filled, so the values stay visible but cannot be
            // edited.
            lockProfileFields();
        } else if (crmProfile != null) {
            mFirstNameEditText.setText(crmProfile.getFirstName());
            mLastNameEditText.setText(crmProfile.getLastName());
            mPhoneEditText.setText(BaseAppUtil.convertServerFormatNoToNumber(crmProfile.getMobile()));
            mEmailEditText.setText(crmProfile.getEmail());
        }
    }

    /**
     * The choice is recorded as the photo source before the camera or gallery opens.
     */
    private void showPhotoMenu() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), mUploadPhoto);
        popupMenu.getMenuInflater().inflate(R.menu.add_photo, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.take_photo) {
                    inquiryTracker.setmPhotoSource("sqc_Camera");
                    launchCamera();
                } else if (item.getItemId() == R.id.select_photos) {
                    inquiryTracker.setmPhotoSource("sqc_Gallery");
                    openGallery();
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows "almost done" with a progress indicator and a count of uploaded photos over total. Its
     * button, labelled cancel, closes the activity.
     */
    private void showSubmittingDialog() {
        String subTitle = "";
        if (photos != null && !photos.isEmpty()) {
            // With 4 photos of which 1 has uploaded, the subtitle is "(1/4)", and it is formatted
            // into the message string.
            subTitle = "(" + countPhotosWithStatus(1) + "/" + photos.size() + ")";
        }

        String message = getString(R.string.we_are_submitting_query, subTitle);
        // Created once and then only updated, so repeated calls during uploads change the text of
        // one dialog rather than stacking dialogs.
        if (submitDialog == null) {
            MessageDialog.DialogActionAdapter dialogActionAdapter = new MessageDialog.DialogActionAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    super.onPrimaryBtnClick();
                    getActivity().finish();
                }
            };

            submitDialog = new MessageDialog
                    .MessageDialogBuilder(getActivity(), getString(R.string.cancel), getString(R.string.almost_done))
                    .setSubTitle(message).setCancelable(false).setShowProgress(true).setListener(dialogActionAdapter)
                    .build();
        }

        submitDialog.setMessage(message);

        if (!submitDialog.isShowing()) {
            submitDialog.show();
        }
    }

    /**
     * Request code 2323 is the camera and 2324 the gallery. Cancelled results and results without
     * data add nothing.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2323) {
            // restore the app locale as the default locale
            String lang_code = AppConfigManager.getInstance().getLanguageCode();
            // The default locale is rebuilt from the app config, and a non-empty region code takes
            // the place of the country code.
            String country_code = AppConfigManager.getInstance().getCountryCode();
            if (!TextUtils.isEmpty(AppConfigManager.getInstance().getRegionCode())) {
                country_code = AppConfigManager.getInstance().getRegionCode();
            }
            Locale locale = new Locale(lang_code, country_code);
            Locale.setDefault(locale);
            // The camera path is cleared after adding, so a later result cannot add the same file
            // twice.
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(cameraPhotoPath)) {
                addPhoto(cameraPhotoPath);
                cameraPhotoPath = null;
            }
        }
        if (requestCode == 2324) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                addPhotosFromIntent(data);
            }
        }
    }

    /**
     * Restores the constructor arguments and turns any passed image paths into photos without
     * thumbnails. After recreation it also restores the request markers and ticket ids, so
     * onResume can resume a pending request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable("ITEMS_CATEGORY");
            subCategory1 = getArguments().getParcelable("ITEMS_SUB_CATEGORY1");
            subCategory2 = getArguments().getParcelable("ITEMS_SUB_CATEGORY2");
            subCategory3 = getArguments().getParcelable("ITEMS_SUB_CATEGORY3");
            subCategory4 = getArguments().getParcelable("ITEMS_SUB_CATEGORY4");
            description = getArguments().getString("ITEM_DESCRIPTION");
            crmProfile = getArguments().getParcelable("ITEM_CRM_PROFILE");
            orderNumber = getArguments().getString("orderNumber");
            ArrayList<String> urls = getArguments().getStringArrayList("ITEM_IMAGE_URL");
            // The order number is formatted once here; onResume copies it into the order field.
            if (!TextUtils.isEmpty(orderNumber)) {
                orderNumber = KSAUtils.getFormattedOrderID(orderNumber);
            }
            // These photos carry only a path; onViewCreated's refreshThumbnails decodes their
            // thumbnails.
            if (urls != null && !urls.isEmpty()) {
                photos = new ArrayList<>();
                PhotoModel photoModel;
                for (String photo : urls) {
                    photoModel = new PhotoModel();
                    photoModel.setPath(photo);
                    photos.add(photoModel);
                }
            }
        }
        if (savedInstanceState != null) {
            apiInProgress5 = savedInstanceState.getBoolean("IS_API_IN_PROGRESS", false);
            apiKeyInProgress3 = savedInstanceState.getInt("API_KEY_IN_PROGRESS");
            crmId = savedInstanceState.getString("CRM_ID");
            caseId = savedInstanceState.getString("CASE_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setShowCrossBtn(true);
        return inflater.inflate(R.layout.fragment_complaint_form, container, false);
    }

    /**
     * Saves the typed form as a draft unless the incident was raised or cancelled, then dismisses
     * any open dialogs so they do not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (saveCacheOnDestroy) {
            IncidentCache cache = new IncidentCache();
            if (!TextUtils.isEmpty(orderNumber)) {
                cache.setOrderNumber(orderNumber.replaceAll("\\s+", ""));
            }
            cache.setCategory(category);
            cache.setSubCategory1(subCategory1);
            cache.setSubCategory2(subCategory2);
            cache.setSubCategory3(subCategory3);
            cache.setSubCategory4(subCategory4);
            cache.setDescription(getTextValue(mDescEditText));
            cache.setGuestInfo(buildCrmProfile());
            ArrayList<String> urlPhotos = new ArrayList<>();
            if (photos != null) {
                for (PhotoModel model : photos) {
                    urlPhotos.add(model.getPath());
                }
            }
            cache.setImageUrls(urlPhotos);
            try {
                IncidentCacheManager.getInstance().saveIncidentCache(cache);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The map's lifecycle ends before the views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        unbinder.unbind();
    }

    /**
     * The listener is dropped so no callback reaches a detached host, and the compressed upload
     * copies are deleted.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        deleteCompressedFiles(getActivity());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Invalidating the raise and upload callbacks stops them from working on a paused view;
     * onResume marks them valid again and reattaches any pending request.
     */
    @Override
    public void onPause() {
        super.onPause();
        raiseIncidentCallback.markInvalid();
        uploadCallback.markInvalid();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * Reopens whichever action asked for the permission, so the user does not have to tap again.
     */
    @Override
    protected void onPermissionGranted(String permissionName) {
        super.onPermissionGranted(permissionName);
        if (permissionName.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openGallery();
        } else if (permissionName.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            launchCamera();
        }
    }

    /**
     * The list and the adapter are removed at the same position, which relies on both holding the
     * same items in the same order.
     */
    @Override
    public void onRemovePhotoClicked(int position) {
        photos.remove(position);
        photoAdapter.removeItem(position);
        updatePhotoButtonVisibility();
    }

    /**
     * Refreshes the order field, map and address. It revalidates the callbacks and, if a request
     * was marked in progress before a pause or recreation, shows its dialog and reattaches the
     * matching callback by key.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderNumber)) {
            mOrderAutoCompleteTextView.setText(orderNumber);
        }
        if (mMapView != null) {
            mMapView.onResume();
            updateMap();
        }
        updateAddressDisplay();
        raiseIncidentCallback.markValid();
        uploadCallback.markValid();
        // 3001 reattaches the raise, 3002 the uploads and 4005 the order-status check; any other
        // key reattaches nothing.
        if (apiInProgress5) {
            if (apiKeyInProgress3 != -1) {
                if (apiKeyInProgress3 == 3001) {
                    showProgressDialog(true);
                    SqcRequestHandler.getInstance().attachRequest(3001, raiseIncidentCallback);
                } else if (apiKeyInProgress3 == 3002) {
                    showSubmittingDialog();
                    SqcRequestHandler.getInstance().attachRequest(3002, uploadCallback);
                } else if (apiKeyInProgress3 == 4005) {
                    showProgressDialog(true);
                    OrderCancelHandler.getInstance().attachRequest(4005, orderStatusCallback);
                }
            }
        }
    }

    /**
     * Saves photos, the pending camera path, whether the cancel dialog is up, request markers,
     * ticket ids, map state, the location selection and coordinates. onCreate and onViewCreated
     * read these keys back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (photos != null && !photos.isEmpty()) {
            savedInstanceState.putParcelableArrayList("photosList", photos);
        }
        if (!TextUtils.isEmpty(cameraPhotoPath)) {
            savedInstanceState.putString("cameraPhotoFilePath", cameraPhotoPath);
        }
        if (cancelDialog != null) {
            savedInstanceState.putBoolean("CANCEL_POPUP", cancelDialog.isShowing());
        }
        savedInstanceState.putBoolean("IS_API_IN_PROGRESS", apiInProgress5);
        savedInstanceState.putInt("API_KEY_IN_PROGRESS", apiKeyInProgress3);
        savedInstanceState.putString("CRM_ID", crmId);
        savedInstanceState.putString("CASE_ID", caseId);
        // The map's own state goes in a nested bundle that onViewCreated passes to
        // MapView.onCreate.
        Bundle mapViewBundle = savedInstanceState.getBundle("MAP_VIEW_BUNDLE");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            savedInstanceState.putBundle("MAP_VIEW_BUNDLE", mapViewBundle);
        }
        if (mMapView != null) {
            mMapView.onSaveInstanceState(mapViewBundle);
        }

        savedInstanceState.putBoolean("IS_API_IN_PROGRESS", apiInProgress5);
        savedInstanceState.putInt("API_KEY_IN_PROGRESS", apiKeyInProgress3);
        savedInstanceState.putParcelable("SELECTED_AREA", selectedArea);
        savedInstanceState.putParcelable("SELECTED_CITY", selectedCity);
        savedInstanceState.putParcelable("SELECTED_DISTRICT", selectedDistrict);
        savedInstanceState.putDouble("CURRENT_LAT", latitude);
        savedInstanceState.putDouble("CURRENT_LONG", longitude);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    /**
     * Opens the host's order-number screen when the finger lifts. Returning false lets the field
     * handle the touch as well.
     */
    @OnTouch
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onOrderNumberViewClick();
        }
        return false;
    }

    /**
     * Binds views and restores saved photos and dialogs. It derives which sections are required
     * from the most specific category, fills the fields, loads limits from config, restores the
     * map and location, and installs the character filters.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        inquiryTracker = new PhotoSubmission();
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_complaint_form);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        photoAdapter = new PhotoAdapter();
        photoAdapter.setmOnRemovePhotoListener(this);
        if (savedInstanceState != null) {
            // After recreation the saved list replaces any photos built from the arguments; if
            // none were saved the list becomes null.
            photos = savedInstanceState.getParcelableArrayList("photosList");
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoFilePath");
            boolean showCancel = savedInstanceState.getBoolean("CANCEL_POPUP", false);
            if (showCancel) {
                showCancelDialog();
            }
        }
        if (photos != null && !photos.isEmpty()) {
            refreshThumbnails(photos);
            photoAdapter.addItems(photos);
            updatePhotoButtonVisibility();
        }
        mRecyclerView.setAdapter(photoAdapter);
        CallMeBackView callMeBackView = new CallMeBackView(getActivity(), getFragmentManager(), mainLayout);
        mainLayout.addView(callMeBackView.getView());
        // A category that needs an address also forces the order number to be required, whatever
        // its own order flag says.
        SubCategory subCategory = getSelectedSubCategory();
        if (subCategory != null) {
            addressRequired = subCategory.isAddressRequire();
            if (!addressRequired) {
                orderRequired = subCategory.isOrderRequire();
            } else {
                orderRequired = true;
            }
            imageRequired = subCategory.isImageRequire();
            // Address entry is turned off regardless of the category
            addressRequired = false;
        }
        // Must run after the required flags are set, because it shows or hides sections from them.
        populateFields();
        // Both limits are parsed from config text, and a non-numeric value throws
        // NumberFormatException here.
        imageUploadLimit = Integer.parseInt(AppConfigManager.getInstance().getImageUploadLimit());
        descriptionLimit = Integer.parseInt(AppConfigManager.getInstance().getDescriptionTextLimit());
        editProfileUrl = AppConfigManager.getInstance().getEditProfileUrl();
        mPhotoTitle.setText(getString(R.string.sqc_photos));
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getOrderNumberHelpUrl())) {
            mOrderAutoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mOrderAutoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.btn_where_to_find, 0);
        }
        // On a fresh start the bundle is null and MapView.onCreate starts without saved state.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MAP_VIEW_BUNDLE");
            selectedArea = savedInstanceState.getParcelable("SELECTED_AREA");
            selectedCity = savedInstanceState.getParcelable("SELECTED_CITY");
            selectedDistrict = savedInstanceState.getParcelable("SELECTED_DISTRICT");
            latitude = savedInstanceState.getDouble("CURRENT_LAT");
            longitude = savedInstanceState.getDouble("CURRENT_LONG");
        }
        mMapView.onCreate(mapViewBundle);
        mMapView.getMapAsync(this);
        if (addressRequired && (latitude < 0 || longitude < 0 ||
                selectedDistrict == null || selectedCity == null || selectedArea == null)) {
            fetchLocation();
        }
        // The description and both address lines get the same character filter that sanitizeText
        // applies to geocoded text.
        mDescEditText.setFilters(new InputFilter[]{inputFilter});
        mAddressLine1EdtTxt.setFilters(new InputFilter[]{inputFilter});
        mAddressLine2EdtTxt.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Called by the host after the map or district picker returns. It replaces the whole selection
     * and coordinates, then redraws the map and address text.
     */
    public void updateMapAndDistrict(BaseLocation
                                             selectedArea, BaseLocation selectedCity, BaseLocation
                                             selectedDistrict, double latitude, double longitude) {
        this.selectedArea = selectedArea;
        this.selectedCity = selectedCity;
        this.selectedDistrict = selectedDistrict;
        this.latitude = latitude;
        this.longitude = longitude;
        updateMap();
        updateAddressDisplay();
    }

    /**
     * Decodes a square thumbnail for each photo with a non-empty path, because restored or
     * passed-in photos may arrive without one.
     */
    private void refreshThumbnails(List<PhotoModel> newPhotos) {
        int thumbnailWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.sqc_thumbnail_width);
        for (PhotoModel model : newPhotos) {
            if (!model.getPath().isEmpty()) {
                model.setThumbnail(KSAUtils.getImageThumbnail(model.getPath(), thumbnailWidth, thumbnailWidth));
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.new_inquiry);
    }

    /**
     * Back is always taken over by the cancel confirmation instead of leaving immediately.
     */
    @Override
    public boolean goBack() {
        showCancelDialog();
        return true;
    }

    /**
     * The initial map is static; updateMap adds the marker and tap handling once a location is
     * known.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * The toolbar home button asks for confirmation the same way as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showCancelDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only stores the value; onResume copies it into the order field.
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Callbacks to the host activity.
     */
    public interface ComplaintFormListener {
        /**
         * Called when the ticket and all its photos are done, with the ticket number and the
         * profile that was submitted.
         */
        void onSubmitButtonClicked(String incidentId, CrmProfile profile);

        void onSubmitAndCreateNewButtonClicked(String incidentId, CrmProfile crmProfile);

        void onOrderNumberViewClick();

        /**
         * screenType is 2 from both of this fragment's callers.
         */
        void goToMapScreenClicked(int screenType, BaseLocation selectedArea,
                                  BaseLocation selectedCity,
                                  BaseLocation selectedDistrict);

        /**
         * Used instead of the map picker when location services are off; this fragment passes
         * request type 2 and no close button.
         */
        void goToSelectDistrictScreenClicked(String title, BaseLocation selectedArea,
                                             BaseLocation selectedCity,
                                             BaseLocation districtToSelect, int requestType, boolean isCloseBtnShow);
    }
}
