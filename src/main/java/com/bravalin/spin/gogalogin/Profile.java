/*
 * Read-only profile screen that fills its views from the stored UserData and lets a picked image
 * replace the avatar preview. onCreate binds every view, then, when user data exists, writes the
 * name, a level read from the sharedPrefLogin preferences, the avatar loaded from its URL through
 * Glide, a provider icon, the contact fields and the gender selection. The inputs and the spinner
 * are disabled at the end whether or not data was found. onActivityResult handles image picks
 * under request code 101, checking size before showing the bitmap and keeping its PNG bytes in
 * avatarBytes.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtil;
import app.login.api.AppHelper;

import com.bravalin.spin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import account.UserData;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Profile extends AppCompatActivity {

    public TextView nameTextView;
    public TextView levelTextView;
    public ImageView avatarImage;
    public ImageView providerIcon;
    public EditText nameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText addressInput;
    public Spinner genderSpinner;
    /**
     * PNG encoding of the last accepted picked image; stays null until a pick succeeds.
     */
    public byte[] avatarBytes;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only completed pick results under code 101 are handled; cancelled picks and other
        // request codes are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The limit is on decoded bitmap memory, not file size: 512*1024 = 524288 bytes,
                // so at 4 bytes per pixel a 400x400 image (640000 bytes) is rejected and a 300x300
                // one (360000) is accepted.
                if(bitmap != null && bitmap.getByteCount() > 512*1024) {
                    Toast.makeText(Profile.this, "Image size too large", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(bitmap == null) {
                    Toast.makeText(Profile.this, "Profile Upload Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only for a non-null bitmap within the limit; rejected picks leave the
                // previous preview and bytes untouched.
                avatarImage.setImageBitmap(bitmap);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                avatarBytes = stream.toByteArray();
                BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);

                AppHelper.Logger.log("onActivityResult: " + avatarBytes.length);
            } catch (FileNotFoundException e) {
                Toast.makeText(Profile.this, "Profile Upload Failed", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Profile.this, "Profile Upload Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0f);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setTitle("Profile");
        genderSpinner = (Spinner) findViewById(R.id.genderSpinner);
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        levelTextView = (TextView) findViewById(R.id.levelTextView);
        avatarImage = (ImageView) findViewById(R.id.avatarImage);
        providerIcon = (ImageView) findViewById(R.id.providerIcon);
        nameInput = (EditText) findViewById(R.id.nameInput);
        emailInput = (EditText) findViewById(R.id.emailInput);
        addressInput = (EditText) findViewById(R.id.addressInput);
        phoneInput = (EditText) findViewById(R.id.phoneInput);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.gender_array, R.layout.spinner_item);
        genderSpinner.setAdapter(adapter);

        UserData user = AppUtil.loadUserData(this);
        // With no saved user every view keeps its layout defaults, and the fields are still
        // disabled below.
        if(user != null) {
            String nameText = user.fullName;
            if (!TextUtils.isEmpty(nameText)) {
                nameTextView.setText(user.fullName);
            }
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE);
            // Level defaults to 0 when absent, and zero or negative values leave the label
            // untouched; a stored 7 gives the label LEVEL 7.
            long level = sharedPreferences.getLong("level", 0);
            if(level > 0) {
                levelTextView.setText(String.valueOf("LEVEL " + level));
            }


            String avatarUrl = user.avatarUrl;
            if (!TextUtils.isEmpty(avatarUrl)) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_avatar);
                // The placeholder shows while the URL loads and is used when no image arrives.
                RequestBuilder requestBuilder = Glide.getRetriever(this).get(this).load(avatarUrl);
                requestBuilder.apply(options);
                // Load the avatar into the image view, adjusting the options to the view's scale type
                ImageView imageView = this.avatarImage;
                Util.assertMainThread();
                Preconditions.checkNotNull(imageView, "Argument must not be null");
                RequestOptions requestOptions = requestBuilder.requestOptions;
                // A scale-type transformation is chosen only when none was set and transformations
                // are allowed. Each branch clones the options so the builder's own options stay
                // unchanged. The optional variants are skipped for resources that cannot be
                // transformed.
                if (!requestOptions.isSet(RequestOptions.TRANSFORMATION) && requestOptions.isTransformationAllowed() && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            requestOptions = requestOptions.clone().optionalCenterCrop();
                            break;
                        case CENTER_INSIDE:
                            requestOptions = requestOptions.clone().optionalCenterInside();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            requestOptions = requestOptions.clone().optionalFitCenter();
                            break;
                        // FIT_XY also maps to center-inside, so the image is shrunk to fit without
                        // cropping and the view then stretches it.
                        case FIT_XY:
                            requestOptions = requestOptions.clone().optionalCenterInside();
                            break;
                        default:
                            break;
                    }
                }
                GlideContext glideContext = requestBuilder.glideContext;
                Class transcodeClass = requestBuilder.transcodeClass;
                // The target is built for the builder's transcode class, and the adjusted options
                // are passed in place of the builder's own.
                requestBuilder.into(glideContext.buildImageViewTarget(imageView, transcodeClass), null, requestOptions);
            }

            String provider = user.provider;
            // Providers compare case-insensitively by lowercasing both sides. An empty provider
            // clears the icon, while a provider other than Facebook or Google leaves whatever
            // background the layout set.
            if(TextUtils.isEmpty(provider)) {
                providerIcon.setBackgroundResource(0);
            } else if(TextUtils.equals("FACEBOOK".toLowerCase(), provider.toLowerCase())) {
                providerIcon.setBackgroundResource(R.drawable.ic_facebook);
            } else if(TextUtils.equals("GOOGLE".toLowerCase(), provider.toLowerCase())) {
                providerIcon.setBackgroundResource(R.drawable.ic_google);
            }

            if (!TextUtils.isEmpty(nameText)) {
                nameInput.setText(nameText);
            }

            String emailText = user.email;
            if (!TextUtils.isEmpty(emailText)) {
                emailInput.setText(emailText);
            }

            String addressText = user.address;
            if (!TextUtils.isEmpty(addressText)) {
                addressInput.setText(addressText);
            }

            String genderText = user.gender;

            AppHelper.Logger.log("genderText: " + genderText);
            // Empty gender selects entry 0, male 1 and female 2, matched case-insensitively; any
            // other value keeps the adapter's default selection.
            if(TextUtils.isEmpty(genderText)) {
                genderSpinner.setSelection(0);
            } else if (TextUtils.equals("male", genderText.toLowerCase())) {
                genderSpinner.setSelection(1);
            } else if (TextUtils.equals("female", genderText.toLowerCase())) {
                genderSpinner.setSelection(2);
            }

            String phoneText = user.phoneNumber;
            if (!TextUtils.isEmpty(phoneText)) {
                phoneInput.setText(phoneText);
            }
        }

        // Disabled after filling, so the screen only displays the stored details.
        nameInput.setEnabled(false);
        emailInput.setEnabled(false);
        addressInput.setEnabled(false);
        phoneInput.setEnabled(false);
        genderSpinner.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow acts, but true is returned for every item, so each menu event is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(this, "Spin-Account-Profile");
    }
}
