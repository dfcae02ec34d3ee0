/*
 * Plays short sounds through a SoundPool under string keys. initSounds must run first: it creates
 * the pool for the running API level, the key map and a volume fraction taken from the music
 * stream at that moment. addSound loads a resource and maps a key to the pool's sample id, and the
 * play methods look the key up and play it at the stored volume. Later changes to the system
 * volume do not update that stored volume.
 */
package net.priralia.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

public class SoundManager implements SoundPlayer
{
	private SoundPool mSoundPool;
	private HashMap<String, Integer> mSoundPoolMap;
		
	private float mStreamVolume = 0;
	private Context mContext;

	private void createSoundPoolForAllAPIs(int number_of_sounds)
	{
		// The two conditions together cover every SDK level, so exactly one branch creates the
		// pool.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			createOldSoundPool(number_of_sounds);
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			createNewSoundPool(number_of_sounds);			
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void createNewSoundPool(int number_of_sounds)
	{
		final AudioAttributes audioAttributes = new AudioAttributes.Builder()
		.setUsage(AudioAttributes.USAGE_GAME)
		.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
		.build();
	
		mSoundPool = new SoundPool.Builder()
		.setAudioAttributes(audioAttributes)
		.setMaxStreams(number_of_sounds)
		.build();
	}

	@SuppressWarnings("deprecation")
	protected void createOldSoundPool(int number_of_sounds)
	{
		mSoundPool = new SoundPool(number_of_sounds, AudioManager.STREAM_MUSIC, 0);
	}	
	
	public void initSounds(int number_of_sounds, Context ctx)
	{
		mContext = ctx;
		createSoundPoolForAllAPIs(number_of_sounds);
		mSoundPoolMap = new HashMap<String, Integer>();		
		AudioManager mgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Current divided by maximum stream volume, for example 7 / 15 ≈ 0.47, used as the default
		// volume for playback.
		mStreamVolume = streamVolumeCurrent / streamVolumeMax;		
		System.err.println("SoundManager mStreamVolume initialized to : " + mStreamVolume);
	}

	public void addSound(String sound_id, int resource_sound)
	{
		// Loading runs asynchronously; a listener set through setOnLoadCompleteListener reports
		// when a sample is ready. Adding the same key again replaces its sample id in the map.
		int soundId = mSoundPool.load(mContext, resource_sound, 1);
		mSoundPoolMap.put(sound_id, soundId);

	}

	public int playSound(String sound_id)
	{
		return playSound(sound_id, mStreamVolume);
	}

	
	public int playSound(String sound_id, float volume)
	{		
		// Only the upper bound is clamped; 1.5 becomes 1.0, while lower values pass through
		// unchanged.
		if(volume > 1.0)
		{
			volume = 1.0f;		
		}
		Integer sound_id_local = mSoundPoolMap.get(sound_id);
		if(sound_id_local == null)
		{
			System.err.println("No sound found for " + sound_id);
			return -1;
		}
		float volumeValue = volume;
		int soundValue = 1;

		int loop = 0;
	    float speed = 1.0f;	    
	    // Plays with equal left and right volume, priority 1, loop 0 so the sound plays once, and
	    // normal speed.
	    int playSound = mSoundPool.play(sound_id_local, volumeValue, volumeValue, soundValue, loop, speed);	    
	    return playSound;
	}	
	
	public void stopSoundPool(int streamID)
	{		
		mSoundPool.stop(streamID);
	}
	
	public int playLoopedSound(String sound_id)
	{
		// A loop count of -1 makes SoundPool repeat the sound until it is stopped.
		return playLoopedSound(sound_id, -1);
	}

	public int playLoopedSound(String sound_id, int loopCounter)
	{
		int playedSound = -1;
	    float volume = mStreamVolume;
	    float speed = 1.0f;
	    // An unknown key makes the unboxing of the map lookup throw NullPointerException, unlike
	    // playSound, which returns -1.
	    playedSound = mSoundPool.play(mSoundPoolMap.get(sound_id), volume, volume, 1, loopCounter, speed);
	    return playedSound;
	}
	
	public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener)
	{
		mSoundPool.setOnLoadCompleteListener(listener);
	}

}
