/*
 * Lets the user attach up to six photos, taken with the camera or picked from the gallery, and
 * shows their thumbnails in a two-column grid where each cell has a remove button. The add button
 * opens a popup menu that starts the camera or an image picker for a result. onActivityResult
 * turns each returned image into a file path, and addPhoto builds a PhotoModel with an upright
 * thumbnail. addPhoto appends the model to both mPhotoList and the adapter, and the two keep the
 * same order, so one removal index applies to both. The pending camera path and the photo list are
 * saved in the instance state and restored when the view is rebuilt.
 */
package com.selravik.tortalio.ksa.sqc;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.ksa.tortalio.R;
import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddPhotoFragment extends BaseCompactFragment implements PhotoAdapter.PhotoRemoveListener {

    /**
     * These request codes are passed to startActivityForResult and must differ, so that
     * onActivityResult can tell a camera result from a gallery result.
     */
    private static final int REQUEST_CODE_CAMERA = 2323;
    private static final int REQUEST_CODE_GALLERY = 2324;

    private RecyclerView mRecyclerView;
    /**
     * Absolute path of the file the camera app is told to write into. It is set before the camera
     * starts, used and cleared on a successful result, and kept across recreation through the
     * saved state.
     */
    private String mCameraImagePath;
    /**
     * Stays null until the first photo is added or a non-empty list is restored. Its entries match
     * the adapter's items index for index.
     */
    private ArrayList<PhotoModel> mPhotoList;
    private PhotoAdapter mPhotoAdapter;

    @Override
    public String getTitle() {
        return "Select Photo";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sqc_addphoto, container, false);
    }

    /**
     * Adds the photo at filePath unless the adapter already holds six. For example, with five
     * items a sixth is added, while a seventh is only logged. The first call, while the list is
     * still null, creates the list and makes the recycler view visible.
     */
    private void addPhoto(String filePath) {
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // The cap is checked against the adapter count. That count equals the size of mPhotoList
        // because both are always updated together.
        if (mPhotoAdapter.getItemCount() < 6) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setPath(filePath);
            // The thumbnail is null when the file cannot be decoded, and the photo is still added.
            photoModel.setThumbnail(createThumbnail(filePath));
            mPhotoList.add(photoModel);
            mPhotoAdapter.addItem(photoModel);
        } else {
            Logger.i("Can't add more than 6 photos");
        }
    }

    /**
     * Creates an empty .jpeg in the app's external Pictures directory for the camera to write
     * into. The yyyyMMdd_HHmmss timestamp is the name prefix, and createTempFile adds a unique
     * suffix, so two shots in the same second still get different files. Returns null if the file
     * cannot be created.
     */
    private File createImageFile() {
        File imageFile = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mExternalFilesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            imageFile = File.createTempFile(timeStamp, ".jpeg", mExternalFilesDir);
        } catch (IOException e) {
            Logger.e(e);
        }
        return imageFile;
    }

    /**
     * Decodes the full image, crops and scales it to a square whose side is the
     * sqc_thumbnail_width dimension, then rotates it to match the EXIF orientation. For example,
     * ORIENTATION_ROTATE_90 adds a 90 degree rotation, while any orientation other than 90, 180 or
     * 270 leaves the identity matrix. Returns null if the image cannot be decoded, and returns the
     * unrotated thumbnail if the EXIF data cannot be read.
     */
    private Bitmap createThumbnail(String filePath) {
        int thumbailSize = getActivity().getResources().getDimensionPixelSize(R.dimen.sqc_thumbnail_width);
        Bitmap thumb = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(filePath),
                thumbailSize,
                thumbailSize);
        if (thumb == null) {
            return null;
        }
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // A 90 or 270 degree turn swaps width and height, which leaves the size unchanged here
            // because the thumbnail is square. The earlier thumbnail is kept if createBitmap gives
            // null.
            Bitmap rotatedBitmap = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix,
                    true);
            if (rotatedBitmap != null) {
                thumb = rotatedBitmap;
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return thumb;
    }

    /**
     * A successful camera result adds the file prepared in launchCamera; it relies on the stored
     * path, not on data. A successful gallery result is resolved by handlePickResult. Results that
     * are not OK add nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mCameraImagePath)) {
            addPhoto(mCameraImagePath);
            // Cleared so that a later result cannot add the same file a second time.
            mCameraImagePath = null;
        }
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            handlePickResult(data);
        }
    }

    /**
     * Turns a picker result into file paths. Several selections arrive as ClipData and a single
     * one as getData. Each uri is first queried for its MediaStore DATA column, and if no path
     * comes back, getImagePath copies the image into the media store to get one. The paths are
     * then added in order through addPhoto, so any beyond the six-photo cap are dropped.
     */
    private void handlePickResult(Intent data) {
        String[] all_path = {MediaStore.Images.Media.DATA};
        List<String> imagePathList = new ArrayList<>();

        if (data.getClipData() != null) {
            ClipData mClipData = data.getClipData();
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                Uri uri = mClipData.getItemAt(i).getUri();
                Cursor cursor = getActivity().getContentResolver().query(uri, all_path, null, null, null);
                // A uri whose query returns no rows is skipped, while a row with an empty path
                // falls back to copying the image.
                if (cursor.moveToFirst()) {
                    String imagePath = cursor.getString(cursor.getColumnIndex(all_path[0]));
                    if (!TextUtils.isEmpty(imagePath)) {
                        imagePathList.add(imagePath);
                    } else {
                        String copiedPath = getImagePath(uri);
                        if (copiedPath != null) {
                            imagePathList.add(copiedPath);
                        }
                    }
                }
                cursor.close();
            }
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(uri, all_path, null, null, null);
            String imagePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(all_path[0]);
                // getColumnIndex returns -1 when the provider does not expose the DATA column, so
                // the index is checked before it is read.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    imagePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(imagePath)) {
                imagePathList.add(imagePath);
            } else {
                String copiedPath = getImagePath(uri);
                if (copiedPath != null) {
                    imagePathList.add(copiedPath);
                }
            }
        }
        if (!imagePathList.isEmpty()) {
            for (int i = 0; i < imagePathList.size(); i++) {
                addPhoto(imagePathList.get(i));
            }
        }
    }

    /**
     * Does nothing unless CameraUtil reports a back camera. The target file is created and its
     * path stored first. The file is then shared with the camera app as a FileProvider content uri
     * in EXTRA_OUTPUT, so the full-size picture is written to that file.
     */
    private void launchCamera() {
        if (CameraUtil.hasBackCamera(getActivity())) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = createImageFile();
            mCameraImagePath = imageFile.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.selravik.ksa.tortalio.fileprovider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row for the uri. The cursor is closed in
     * finally even when a lookup throws. getColumnIndexOrThrow throws when the column is absent,
     * unlike the getColumnIndex checks in handlePickResult.
     */
    public static String getRealPathFromUri(Activity context, Uri uri) {
        String path = "";
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Opens a picker over the external images collection that allows several selections, wrapped
     * in a chooser titled by select_photos. The result arrives under REQUEST_CODE_GALLERY.
     */
    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType(Intent.normalizeMimeType("image/*"));
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photos))
                , REQUEST_CODE_GALLERY);
    }

    /**
     * Inserts the bitmap into the media store as a new image and returns the file path behind the
     * new item, or null if the insert fails. insertImage returns the item's uri as a string, which
     * is parsed and then resolved through getRealPathFromUri.
     */
    public static String writeToTempImageAndGetPath(Activity context, Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(),
                image,
                "",
                null
        );
        if (path == null) {
            return null;
        }
        return getRealPathFromUri(context, Uri.parse(path));
    }

    // Copies the image behind the uri into the media store to obtain a file path for it
    public String getImagePath(Uri uri) {
        InputStream input = null;
        // Only uris with an authority are opened; any other uri returns null. The returned path
        // points at the media store copy, not at the picked original.
        if (uri.getAuthority() != null) {
            try {
                input = getActivity().getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(input);
                return writeToTempImageAndGetPath(getActivity(), bmp);
            } catch (FileNotFoundException e) {
                Logger.e(e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Logger.e(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes the same index from both the list and the adapter so that the two stay aligned. The
     * index is the current position of the holder that was tapped.
     */
    @Override
    public void onRemovePhotoClicked(int adapterPosition) {
        mPhotoList.remove(adapterPosition);
        mPhotoAdapter.removeItem(adapterPosition);
    }

    /**
     * Saves the pending camera path so that a camera result arriving after recreation still finds
     * its file. The photo list is saved only when it has entries.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("cameraImagePath", mCameraImagePath);
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            savedInstanceState.putParcelableArrayList("photosList", mPhotoList);
        }
    }

    /**
     * Wires the add button to a popup menu that starts either the camera or the gallery. It then
     * sets up the two-column grid and its adapter, with this fragment as the remove listener. On
     * recreation, the restored models are given to the adapter before the adapter is attached to
     * the recycler view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageButton addButton = (ImageButton) view.findViewById(R.id.add_img_btn);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), addButton);
                popup.getMenuInflater()
                        .inflate(R.menu.add_photo, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.take_photo) {
                            launchCamera();
                        } else if (item.getItemId() == R.id.select_photos) {
                            launchGallery();
                        }
                        // Returning false reports the item as not consumed; by this point the
                        // camera or picker has already been started.
                        return false;
                    }
                });
                popup.show();
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.thumbnails_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mPhotoAdapter = new PhotoAdapter();
        mPhotoAdapter.setmOnRemovePhotoListener(this);
        // mPhotoList is taken directly from the bundle, so it and the adapter hold the same
        // restored models. When no list was saved, it stays null and the first addPhoto creates
        // it.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("cameraImagePath");
            mPhotoList = savedInstanceState.getParcelableArrayList("photosList");
            if (mPhotoList != null && !mPhotoList.isEmpty()) {
                mPhotoAdapter.addItems(mPhotoList);
            }
        }
        mRecyclerView.setAdapter(mPhotoAdapter);
    }
}
