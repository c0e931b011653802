/*
 * Groups a MediaPlayer with three int values kept beside it, with no behaviour of its own.
 */
package jp.co.melvinor.android.jirorockman1;

import android.media.MediaPlayer;

public class AudioPresenter {
	MediaPlayer Player;
	int PlayAtr;
	int IntroTime;
	int PlayID;

}
