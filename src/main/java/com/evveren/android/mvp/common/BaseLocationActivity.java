/*
 * Adds the camera and microphone permission flow, location lookup and upload, a looping ringtone,
 * and a connectivity receiver to the user activity. Permission checks and their results (request
 * codes 2 for audio, 3 for camera, 7 for location) report to one LocationCallback. joinChannel is
 * called at most once per instance, guarded by channelJoined, as soon as both camera and audio are
 * held. A location comes from the last known fix or from one listener update; it is stored in
 * preferences, reverse-geocoded and sent to the backend with the current user's token. Never-ask
 * flags in PreferenceHelper record permanent denials, and once either is set checkPermissions
 * stops starting requests.
 */
package com.evveren.android.mvp.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.evveren.android.CCApplication;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendLbsRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.NetworkBroadcastReceiver;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.widget.dialog.BasePermissionSelectDialog;
import com.evveren.android.widget.dialog.LoggedOtherDeviceDialog;
import com.evveren.android.widget.dialog.PermissionSelectDialog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseLocationActivity extends BaseUserActivity {
  private static final Logger logger = LoggerFactory
      .getLogger(BaseLocationActivity.class);

  /**
   * Created and registered only on API 24 and later in onCreate; otherwise it stays null, which
   * onDestroy checks before unregistering.
   */
  private NetworkBroadcastReceiver networkReceiver;
  /**
   * Non-null from playMusic until stopMusic, which stops, releases and clears it.
   */
  private MediaPlayer musicPlayer;
  /**
   * Receives every permission and location notice; nothing is delivered while it is unset or the
   * activity is gone, as checked by isCallbackActive.
   */
  private LocationCallback callback;
  /**
   * 保证只执行一次joinChannel
   */
  private boolean channelJoined = false;

  private PermissionSelectDialog permissionDialog;
  /**
   * Chains the two requests. checkPermissions asks for the camera first (the || short-circuits
   * before audio) and sets this flag; the camera result then asks for audio, and
   * checkAudioPermission clears the flag again.
   */
  private boolean permissionDenied;

  /**
   * Both coordinates stay 0 until updateLocation receives a fix.
   */
  private double latitude = 0;
  private double longitude = 0;
  private LocationManager locationManager;
  private String provider;

  private boolean isCallbackActive() {
    return callback != null && !IntentNavigator.isActivityGone(this);
  }

  /**
   * Returns true only when camera and audio are both held, first joining the channel if that has
   * not happened yet. Otherwise it returns false, possibly after starting one request.
   */
  public boolean checkPermissions() {
    if (hasAllPermissions()) {
      if (isCallbackActive() && !channelJoined) {
        callback.joinChannel();
        channelJoined = true;
      }
      return true;
    }

    boolean isNeverAskAudio = PreferenceHelper.getInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK",
        false);
    boolean isNeverAskCamera = PreferenceHelper.getInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK",
        false);
    // Example: no camera permission and neither flag set. checkCameraPermission starts request 3
    // and returns false, the audio check is skipped, and permissionDenied becomes true. If either
    // never-ask flag is true, no request starts at all.
    if (!isNeverAskAudio && !isNeverAskCamera && (!checkCameraPermission() || !checkAudioPermission())) {
      permissionDenied = true;
    }

    return false;
  }

  /**
   * Not held: starts request code 3 and returns false. Held: returns true, and joins the channel
   * if audio is held too.
   */
  public boolean checkCameraPermission() {
    if (!requestPermission(Manifest.permission.CAMERA, 3)) {
      permissionDenied = false;
      return false;
    }

    if (hasAllPermissions()) {
      if (isCallbackActive() && !channelJoined) {
        callback.joinChannel();
        channelJoined = true;
      }
    }

    return true;
  }

  @SuppressLint("MissingPermission")
  public void requestLocation(boolean mandatory) {
    locationManager = (LocationManager) CCApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    List<String> providers = locationManager.getProviders(true);
    // The network provider is preferred over GPS. With neither enabled the method returns without
    // any location and without telling the callback.
    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      // 如果网络可用，则使用网络定位
      provider = LocationManager.NETWORK_PROVIDER;
    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
      // 如果网络不可用，则使用GPS定位
      provider = LocationManager.GPS_PROVIDER;
    } else {
      return;
    }
    // A cached fix is used at once with the caller's mandatory flag. Otherwise the listener is
    // registered (minimum 100 ms between updates, 0 m distance) and handles the first fix itself.
    Location location = locationManager.getLastKnownLocation(provider);
    if (location != null) {
      updateLocation(location, mandatory);
    } else {
      // 监视地理位置变化
      locationManager.requestLocationUpdates(provider, 100, 0, locationListener);
    }
  }

  /**
   * Works one time only: the first fix is uploaded with mandatory true and the listener
   * unregisters itself. onDestroy also removes it in case no fix ever arrived.
   */
  LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      logger.debug("getLocation onLocationChanged :{}", location);
      updateLocation(location, true);
      locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
  };

  public boolean checkAudioPermission() {
    // Mirror of checkCameraPermission for the microphone, using request code 2.
    if (!requestPermission(Manifest.permission.RECORD_AUDIO, 2)) {
      permissionDenied = false;
      return false;
    }

    if (hasAllPermissions()) {
      if (isCallbackActive() && !channelJoined) {
        callback.joinChannel();
        channelJoined = true;
      }
    }

    return true;
  }

  public boolean hasAllPermissions() {
    return PermissionUtils.hasCameraPermission() && PermissionUtils.hasRecordAudioPermission();
  }

  public boolean hasRecordAudio() {
    return PermissionUtils.hasCameraPermission();
  }

  public boolean hasCamera() {
    return PermissionUtils.hasRecordAudioPermission();
  }

  /**
   * The voice page shows with the microphone allowed. The activity holds no voice of its own: the
   * page's presenter goes on with its match (onPermissionReady).
   */
  public void onResumeVoice() {
  }

  /**
   * The voice page shows without the microphone: its match stays paused as the page left it, and
   * the activity holds no voice of its own to pause.
   */
  public void onPauseVoice() {
  }

  public void playMusic() {
    // Loops the bundled asset, because the completion listener restarts the same player. prepare()
    // is synchronous, so start follows at once, and an IOException from opening or preparing the
    // asset is only logged.
    logger.debug("startMusic");
    try {
      musicPlayer = new MediaPlayer();
      AssetFileDescriptor descriptor = getAssets().openFd("musics/video_tone.mp3");
      musicPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      musicPlayer.prepare();
      musicPlayer.start();
      musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          musicPlayer.start();
        }
      });
    } catch (IOException e) {
      logger.warn("Failed to play music", e);
    }
  }

  public void stopMusic() {
    logger.debug("stopMusic");
    // Does nothing when no player exists. Clearing the field lets a later playMusic create a fresh
    // player.
    if (musicPlayer != null) {
      musicPlayer.stop();
      musicPlayer.release();
      musicPlayer = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The receiver is registered at runtime only on API 24 and later, paired with
    // unregisterReceiver in onDestroy.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      networkReceiver = new NetworkBroadcastReceiver();
      registerReceiver(networkReceiver, intentFilter);
    }

    // One dialog per activity; both of its buttons open this app's system settings and then
    // dismiss it.
    permissionDialog = new PermissionSelectDialog();
    permissionDialog.setListener(new BasePermissionSelectDialog.PermissionSelectListener() {
      @Override
      public void onNextPressed() {
        IntentNavigator.openAppSettings(BaseLocationActivity.this);
        permissionDialog.dismissInternal();
      }

      @Override
      public void onSettingPressed() {
        IntentNavigator.openAppSettings(BaseLocationActivity.this);
        permissionDialog.dismissInternal();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (networkReceiver != null) {
      unregisterReceiver(networkReceiver);
    }

    if (locationManager != null) {
      // Stops a pending one-shot location request, so the listener cannot fire after the activity
      // is destroyed.
      locationManager.removeUpdates(locationListener);
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    logger
        .debug("discover onRequestPermissionResult {} {} {}", requestCode, permissions, grantResults);
    // Each case reads only grantResults[0], since every request here asks for a single permission.
    // An empty result array skips the per-permission part, but for codes 2 and 3
    // onAgoraPermissionChanged and the join attempt below still run.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 2:
        if (grantResults.length > 0) {
          boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          // After a denial, a false rationale result is taken as "don't ask again" and recorded in
          // the never-ask flag below.
          boolean showRationale = ActivityCompat
              .shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
          if (isCallbackActive() && !granted) {
            callback.onPermissionGranted();
            callback.enableAudio();
          }
          if (isCallbackActive() && granted) {
            if (hasAllPermissions()) {
              callback.onPreviewReady();
            }

            callback.onAudioRevoked();
            // A grant clears the never-ask flag, so checkPermissions will ask again if the
            // permission is later revoked in settings.
            PreferenceHelper.getInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
          }
          //permission拒绝并点进去
          if (!granted && !showRationale) {
            PreferenceHelper.getInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", true);
            if (isCallbackActive()) {
              callback.onAudioDeniedForever();
            }
            IntentNavigator.isActivityGone(this);
          }
        }

        if (isCallbackActive()) {
          logger.debug("DiscoverMainFragment onAgoraPermissionChanged");
          callback.onAgoraPermissionChanged();
        }
        // Whatever the audio outcome, the channel is joined here if this result completed the
        // camera and audio pair.
        if (hasAllPermissions() && isCallbackActive() && !channelJoined) {
          callback.joinChannel();
          channelJoined = true;
        }
        break;
      case 3:
        if (grantResults.length > 0) {
          boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          boolean showRationale = ActivityCompat
              .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

          if (isCallbackActive() && !granted) {
            callback.onPermissionGranted();
          }
          if (isCallbackActive() && granted) {
            callback.onCameraRevoked();
            if (hasAllPermissions()) {
              callback.onPreviewReady();
            }
            PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
          }
          //permission拒绝并点进去
          if (!granted && !showRationale) {
            PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            if (isCallbackActive()) {
              callback.onCameraDeniedForever();
            }
          }
        }

        if (isCallbackActive()) {
          logger.debug("DiscoverMainFragment onAgoraPermissionChanged");
          callback.onAgoraPermissionChanged();
        }
        if (hasAllPermissions() && isCallbackActive() && !channelJoined) {
          callback.joinChannel();
          channelJoined = true;
        } else if (permissionDenied && !PermissionUtils.hasRecordAudioPermission()) {
          checkAudioPermission();
        }
        break;
      case 7:
        if (grantResults.length > 0) {
          boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          boolean showRationale = ActivityCompat
              .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
          if (isCallbackActive() && !granted) {
            callback.onLocationDenied();
          }
          if (isCallbackActive() && granted) {
            PreferenceHelper.getInstance().putBoolean("LOCATION_PERMISSION_NEVER_ASK", false);
            // The fix is requested with mandatory true before the callback learns of the grant.
            requestLocation(true);
            callback.onLocationGranted();
          }
          //permission拒绝并点进去
          if (isCallbackActive() && !granted && !showRationale) {
            PreferenceHelper.getInstance().putBoolean("LOCATION_PERMISSION_NEVER_ASK", true);
            callback.onLocationDeniedForever();
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Runs on each return to the foreground, for example after the app settings opened by the
    // permission dialog. The callback re-reads the permission state, and if both permissions are
    // now held the dialog is dismissed and the channel joined.
    if (isCallbackActive()) {
      callback.onAgoraPermissionChanged();
    }

    if (hasAllPermissions()) {
      permissionDialog.dismissSelf();

      if (isCallbackActive() && !channelJoined) {
        callback.joinChannel();
        channelJoined = true;
      }
    }
  }

  /**
   * Set through setCallback; none of its methods is called while it is unset or the activity is
   * gone.
   */
  public interface LocationCallback {

    void onLocationGranted();

    void onLocationDenied();

    void onLocationDeniedForever();

    void joinChannel();

    void onAgoraPermissionChanged();

    void onPermissionGranted();

    void onAudioRevoked();

    void onCameraRevoked();

    void onAudioDeniedForever();

    void onCameraDeniedForever();

    void onPreviewReady();

    void enableAudio();
  }

  /**
   * A null fix is ignored. The coordinates are stored as floats under USER_LATITUDE and
   * USER_LONGITUDE, while the upload gets the full doubles.
   */
  public void updateLocation(Location location, boolean mandatory) {
    if (location == null) {
      return;
    }
    latitude = location.getLatitude();
    longitude = location.getLongitude();
    PreferenceHelper.getInstance().putFloat("USER_LATITUDE", (float) latitude);
    PreferenceHelper.getInstance().putFloat("USER_LONGITUDE", (float) longitude);
    /* 上传到后台 */
    uploadLocation(latitude, longitude, mandatory);
  }

  /**
   * Reverse-geocodes one address using Locale.CHINA, reads region, city and nation by text search
   * in Address.toString(), and sends them with the coordinates once the current user is fetched.
   */
  public static void uploadLocation(final double lat, final double lon, boolean mandatory) {
    Geocoder geocoder = new Geocoder(CCApplication.getInstance(), Locale.CHINA);
    try {
      List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
      if (addresses != null && addresses.size() > 0) {
        final Address address = addresses.get(0);
        if (address != null) {
          String addressString = address.toString();
          logger.debug("getLocation getAddress :{}", addressString);
          if (!TextUtils.isEmpty(addressString)) {
            final boolean force = mandatory;
            // Each begin index is the key's position plus the key's length (6 for "admin=", 9 for
            // "locality=", 12 for "countryName="), and each value ends at the next comma; for
            // "…admin=Hubei,…" the region is "Hubei". An index exception from substring reaches
            // the catch below, so nothing is uploaded.
            int regionBegin = addressString.indexOf("admin=") + 6;
            int regionEnd = addressString.indexOf(",", regionBegin);
            int cityBegin = addressString.indexOf("locality=") + 9;
            int cityEnd = addressString.indexOf(",", cityBegin);
            int nationBegin = addressString.indexOf("countryName=") + 12;
            int nationEnd = addressString.indexOf(",", nationBegin);

            final String nation = addressString.substring(nationBegin, nationEnd);
            final String city = addressString.substring(cityBegin, cityEnd);
            final String region = addressString.substring(regionBegin, regionEnd);
            LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
              @Override
              public void onFetched(OldUser user) {
                SendLbsRequest request = new SendLbsRequest();
                request.setToken(user.getToken());
                request.setLat(lat);
                request.setLon(lon);
                // A field that came out as the text "null" is left unset in the request.
                if (!"null".equals(city)) {
                  request.setCity(city);
                }
                if (!"null".equals(region)) {
                  request.setRegion(region);
                }
                if (!"null".equals(nation)) {
                  request.setNation(nation);
                }
                // True when the fix came from the listener, or from the location request made
                // after a fresh grant.
                request.setForceUpdate(force);
                request.setCountryCode(address.getCountryCode());
                BackendApiClient.getApiService().setLBSLocation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                  @Override
                  public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    // Only the logged-on-another-device response is acted on: a dialog is shown on
                    // the current foreground activity if it is still alive. Other responses and
                    // network failures are silent.
                    if (ResponseUtils.isLoggedOtherDevice(response)) {
                      Activity activity = CCApplication.getInstance().getCurrentActivity();
                      if (activity != null && !IntentNavigator.isActivityGone(activity)) {
                        new LoggedOtherDeviceDialog(activity).show();
                      }
                    }
                  }

                  @Override
                  public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                  }
                });
              }

              @Override
              public void onError() {
                logger.warn("get current user failed");
              }

              @Override
              public void onNeedLogin() {

              }
            });

          }
        }
      }
    } catch (Exception e) {
      logger.debug("getLocation getAddress error:{}", e.toString());

    }
  }

  /**
   * If permissions are already held when the callback is set, the channel is joined at once,
   * because no permission result will arrive to do it.
   */
  public void setCallback(LocationCallback callback) {
    this.callback = callback;
    if (hasAllPermissions() && isCallbackActive() && !channelJoined) {
      this.callback.joinChannel();
      channelJoined = true;
    }
  }
}
