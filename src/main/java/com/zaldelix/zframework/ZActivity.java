/*
 * Abstract FragmentActivity base that hosts a ZView built by the subclass's createView and allows
 * only one main instance per process. A static flag enforces this: an instance created while the
 * flag is set finishes itself at once. The main instance builds the layout, keeps the screen on,
 * and passes lifecycle, key, state, result and accelerometer events to the view. Resume requests
 * audio focus and registers the accelerometer only if focus is granted; pause abandons focus and
 * unregisters. Destroying the main instance tears down the view and ends the process.
 */
package com.zaldelix.zframework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.zaldelix.zframework.utils.ZLog;

import java.util.Map;
import java.util.TreeMap;

public abstract class ZActivity extends FragmentActivity implements
		SensorEventListener {
	static final String TAG = "ZActivity";
	/**
	 * Assigned only in the main instance's onCreate, so it stays null in an instance that finished
	 * itself there.
	 */
	public ZView view;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	/**
	 * Per instance; guards the lifecycle work that only the main instance may do.
	 */
	private boolean isMainActivity = false;
	/**
	 * Static, so it is shared by every instance; set when a main instance is created and cleared
	 * by its finish or onDestroy.
	 */
	private static boolean main = false;
	int downs = 0;
	/**
	 * The one listener that requests audio focus and abandons it again: abandoning releases only
	 * the focus that this same listener holds.
	 */
	private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
			new AudioManager.OnAudioFocusChangeListener() {
				// Focus changes are ignored, so the accelerometer stays registered after focus is
				// lost until onPause.
				@Override
				public void onAudioFocusChange(final int focusChange) {

				}
			};

	/**
	 * Looks up the locale code from ZSystemInfo, using English when no title exists for it. Both
	 * maps share the same keys, so a message always matches the title. The dialog appears only
	 * when ALWAYS_FINISH_ACTIVITIES is set. That option destroys each activity once it is left,
	 * and onDestroy of the main instance ends the process.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void tryShowDontKeepActivitiesPopup() {
		Map<String, String> mapTitles = new TreeMap<String, String>();
		mapTitles.put("en", "Warning"); // English
		mapTitles.put("ru", "Внимание"); // Russian
		mapTitles.put("fr", "Attention "); // French
		mapTitles.put("de", "Warnung"); // Deutch
		mapTitles.put("ko", "경고"); // Korean
		mapTitles.put("zh", "警告"); // Chinese
		mapTitles.put("ja", "警告"); // Japanese
		mapTitles.put("es", "¡Advertencia!"); // Spanish
		mapTitles.put("it", "Attenzione"); // Italian
		mapTitles.put("nl", "Let op"); // Dutch
		mapTitles.put("br", "Aviso"); // Brazillian
		mapTitles.put("tr", "Uyarı"); // Turkish
		mapTitles.put("he", "אזהרה"); // Hebrew
		mapTitles.put("ar", "تحذير"); // Arabic

		Map<String, String> mapMessages = new TreeMap<String, String>();
		mapMessages
				.put("en",
						"Please disable the \"Do not keep activities\" option in the device settings (Settings -> Developer options -> Do not keep activities).");
		mapMessages
				.put("ru",
						"В настройках устройства выключите параметр «Не сохранять операции» (Настройки -> Параметры разработчика -> Не сохранять операции).");
		mapMessages
				.put("fr",
						"Désactivez l'option \"Ne pas garder les activités\" dans les paramètres de l'appareil (Paramètres -> Options pour les développeurs -> Ne pas conserver activités).");
		mapMessages
				.put("de",
						"Bitte deaktivieren Sie die \"Aktivitäten nicht beibehalten\"-Option in den Einstellungen des Geräts (Einstellungen -> Entwickleroptionen -> Aktionen nicht speichern).");
		mapMessages
				.put("ko",
						"장치 설정에서 “액티비티 유지 안함” 옵션을 비활성화시키세요 (설정 -> 개발자 옵션 -> 액티비티 유지 안함)");
		mapMessages
				.put("zh",
						"请在设备设置里取消“不要保存活动”选项 （设置－＞开发商选项－＞不要保存活动）。");
		mapMessages
				.put("ja",
						"端末の設定の「アクティビティを保持しない」オプションを無効にしてください (「設定」→「開発者向けオプション」→「アクティビティを保持しない」)。");
		mapMessages
				.put("es",
						"Deshabilita la opción \"No mantener actividades\" en los ajustes del dispositivo (Ajustes -> Opciones del desarrollo -> Destruir actividades).");
		mapMessages
				.put("it",
						"Disattiva l'opzione \"Non conservare le attività\" nelle impostazioni del dispositivo (Impostazioni -> Opzioni sviluppatore -> Non conservare attività).");
		mapMessages
				.put("nl",
						"Schakel de optie 'Activiteiten niet opslaan' uit in de apparaatinstellingen (Instellingen -> Opties voor ontwikkelaars -> Activiteiten niet opslaan).");
		mapMessages
				.put("br",
						"Desative a opção \"Não manter atividades\" nas configurações do dispositivo (Configurações -> Opções do desenvolvedor -> Não manter atividades).");
		mapMessages
				.put("tr",
						"Cihaz ayarlarında (Ayarlar -> Geliştirici seçenekleri -> Etkinlikleri saklama) \"Etkinlikleri saklama\" seçeneğini lütfen devre dışı bırakın.");
		mapMessages
				.put("he",
						"בטל את האפשרות \"אל תשמור פעילויות\" בהגדרות המכשיר (הגדרות -> אפשרויות מפתח -> אל תשמור פעילויות).");
		mapMessages
				.put("ar",
						"الرجاء تعطيل الخيار \"عدم الاحتفاظ بالأنشطة\" في إعدادات الجهاز (الإعدادات -> خيارات المطور -> عدم الاحتفاظ بالأنشطة).");

		String local = ZSystemInfo.getLocaleStatic();
		if (!mapTitles.containsKey(local)) {
			local = "en";
		}

		// A missing setting reads as 0 and shows nothing.
		if (Settings.System.getInt(getContentResolver(),
				Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0) {
			new AlertDialog.Builder(this).setTitle(mapTitles.get(local))
					.setMessage(mapMessages.get(local))
					.setNeutralButton("Ok", null).show();
		}
	}

	/**
	 * onCreate adds the returned view to mainLayout itself, so it must not already have a parent.
	 */
	protected abstract ZView createView(RelativeLayout mainLayout);

	/**
	 * Clearing the flag lets a later instance become main again.
	 */
	public void finish() {
		if (isMainActivity) {
			main = false;
		}
		super.finish();
	}

	/**
	 * The accelerometer is tied to focus: it is registered only on AUDIOFOCUS_GRANTED and
	 * unregistered in realeseAudioFocus.
	 */
	public void getAudioFocus() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// Request audio focus for playback
		int result = audioManager.requestAudioFocus(mAudioFocusListener,
				// Use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request permanent focus.
				AudioManager.AUDIOFOCUS_GAIN);

		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			mSensorManager.registerListener(this, mAccelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 stands for video playback; its end is reported through the view's queue,
		// and then every result, code 0 included, goes to the view.
		if (requestCode == 0)
			view.queueEvent(new Runnable() {
				@Override
				public void run() {
					ZVideoActivity.nativePlaybackFinished();
				}
			});
		view.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ZLog.i(TAG, "blood-activity");
		// Another main instance exists, so this one finishes and leaves view, sensors and
		// isMainActivity unset.
		if (main) {
			ZLog.i(TAG, "destroing half-blood-activity");
			finish();
		} else {
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mAccelerometer = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

			tryShowDontKeepActivitiesPopup();

			isMainActivity = true;
			main = true;
			// Must come before setContentView, because a window feature cannot be requested after
			// content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			final RelativeLayout mainLayout = new RelativeLayout(this);
			view = createView(mainLayout);
			// Only on API 15 does a full-screen placeholder text show first; the Handler, created
			// on the main thread, hides it and adds the view after 5000 ms.
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				final TextView textView = new TextView(this);
				final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				textView.setLayoutParams(layoutParams);
				textView.setText("请稍候");
				textView.setGravity(Gravity.CENTER);
				mainLayout.addView(textView);

				// Remove the text and show screen after 5 seconds
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						textView.setVisibility(View.GONE);
						mainLayout.addView(view);
					}
				};
				handler.sendEmptyMessageDelayed(0, 5000);
			} else {
				mainLayout.addView(view);
			}
			setContentView(mainLayout);

			// Keeps the screen on while this window is visible.
			Window w = getWindow();
			if (w != null)
				w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onDestroy() {
		// The view is destroyed before super.onDestroy, and its jobs are finished after it.
		// System.exit(0) then ends the whole process, so nothing in it outlives the main instance.
		if (isMainActivity) {
			main = false;
			ZLog.i(TAG, "blood-activity destroyed");
			view.onDestroy();
		}
		super.onDestroy();
		
		if (isMainActivity) {
			view.finishJobs();
			System.runFinalization();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Back go to the view and are consumed, so Back never finishes the activity on
		// its own; the view decides. Search is swallowed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			view.onMenuPressed();
			return true;
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			view.onBackPressed();
			return true;
		default:

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The up events of Search and Back are consumed as well, matching onKeyDown.
		switch (keyCode) {

		case KeyEvent.KEYCODE_SEARCH:
			return true;

		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		// The view pauses and audio focus is released (unregistering the accelerometer) before
		// super.onPause. Drateno4GameBasic is notified afterwards.
		if (isMainActivity) {
			view.onPause();
			realeseAudioFocus();
		}
		super.onPause();
		Drateno4GameBasic.getInstance().onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// super is not called, so only non-empty bundles reach the view, which restores its own
		// state.
		if (!savedInstanceState.isEmpty()) {
			view.restoreState(savedInstanceState);
		}
	}

	@Override
	public void onResume() {
		
		super.onResume();
		if (isMainActivity) {
			view.onResume();

			getAudioFocus();
		}
		// Runs for every instance, main or not, after the main-instance work.
		Drateno4GameBasic.getInstance().onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is not called, so only the state the view writes is saved.
		view.saveState(outState);
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false stops the search UI from opening.
		return false;
	}

	/**
	 * Only arrives while registered, between granted focus and the next pause.
	 */
	public void onSensorChanged(SensorEvent event) {
		this.view.onSensorChanged(event);
	}

	public void realeseAudioFocus() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		audioManager.abandonAudioFocus(mAudioFocusListener);

		// Removes this listener from every sensor it was registered for.
		mSensorManager.unregisterListener(this);
	}

}
