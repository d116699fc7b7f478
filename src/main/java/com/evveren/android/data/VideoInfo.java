/*
 * Mutable state for one video being edited and uploaded: paths to the final video and its covers,
 * durations, volume levels, text and sticker options, and upload flags. It can be sent between
 * Android components as a Parcelable. Callers change it through setters or, for some fields,
 * directly through public fields. writeToParcel flattens every field into a Parcel in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order, so the two lists form one shared format. Booleans travel as single bytes and the
 * sticker list as a typed list of StickerEditInfo.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoInfo implements Parcelable {

  /**
   * Private, unlike the other duration fields, so it is reached only through getTotalDuration and
   * setTotalDuration; it is the first value in the parcel format.
   */
  private long totalDuration;
  /**
   * These public fields can be assigned directly, bypassing any setter; coverTime, hasSticker and
   * stickerQuestion have no getter or setter at all and are carried only through the parcel and
   * toString.
   */
  public String coverPath;
  public String thumbCoverPath;
  public long coverTime;
  public long editDuration;
  public String finalVideoPath;
  public boolean hasUploadCover;
  public boolean hasUploadThumbCover;
  public boolean addText;
  public int enterUploadCount;
  public boolean isRetry;
  public boolean hasSticker;
  public String stickerQuestion;
  public boolean addAMA;

  private String videoFrom;
  private String videoText;
  private String coverAddTextImagePath;
  private String coverText;
  private boolean isSwitchNearByClosed;
  private boolean hasUploaded;
  private String source;
  private boolean audioFromCapture;
  /**
   * Both volumes start at 50 only for objects made with the no-argument constructor; the Parcel
   * constructor overwrites them with whatever was written.
   */
  private int audioVolume = 50;
  private int videoVolume = 50;
  /**
   * Each element must be a StickerEditInfo, whose CREATOR the Parcel constructor uses to rebuild
   * the list.
   */
  private List<StickerEditInfo> stickerList;
  private boolean textBgColor;
  private boolean coverBgColor;
  private String gifType;
  private String gifTypeId;
  private String gifId;
  private boolean isHaveTimerVideo;
  private boolean isStopGo;
  private boolean isMusicEntry;

  /**
   * Leaves every field at its Java default except the two volumes, which are 50.
   */
  public VideoInfo() {}

  public boolean isFamous() {
    return true;
  }

  public int getAudioVolume() {
    return audioVolume;
  }

  public String getCoverAddTextImagePath() {
    return coverAddTextImagePath;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public String getCoverText() {
    return coverText;
  }

  public long getEditDuration() {
    return editDuration;
  }

  public int getEnterUploadCount() {
    return enterUploadCount;
  }

  public String getFinalVideoPath() {
    return finalVideoPath;
  }

  public String getGifId() {
    return gifId;
  }

  public String getGifType() {
    return gifType;
  }

  public String getGifTypeId() {
    return gifTypeId;
  }

  public boolean getIsRetry() {
    return isRetry;
  }

  public String getSource() {
    return source;
  }

  public List<StickerEditInfo> getStickerList() {
    return stickerList;
  }

  public String getThumbCoverPath() {
    return thumbCoverPath;
  }

  public long getTotalDuration() {
    return totalDuration;
  }

  public String getVideoFrom() {
    return videoFrom;
  }

  public String getVideoText() {
    return videoText;
  }

  public int getVideoVolume() {
    return videoVolume;
  }

  public boolean hasUploadCover() {
    return hasUploadCover;
  }

  public boolean isAddAMA() { return addAMA; }

  public boolean isAddText() {
    return addText;
  }

  public boolean isCoverBgColor() {
    return coverBgColor;
  }

  public boolean isHasUploadThumbCover() {
    return hasUploadThumbCover;
  }

  public boolean isHasUploaded() {
    return hasUploaded;
  }

  public boolean isHaveTimerVideo() {
    return isHaveTimerVideo;
  }

  public boolean isMusicEntry() {
    return isMusicEntry;
  }

  public boolean isStopGo() {
    return isStopGo;
  }

  public boolean isSwitchNearByClosed() {
    return isSwitchNearByClosed;
  }

  public boolean isTextBgColor() {
    return textBgColor;
  }

  public void setAddAMA(boolean addAMA) {
    this.addAMA = addAMA;
  }

  public void setAddText(boolean addText) {
    this.addText = addText;
  }

  /**
   * audioFromCapture has no getter, so after this setter its value shows only in toString and the
   * parcel.
   */
  public void setAudioFromCapture(boolean audioFromCapture) {
    this.audioFromCapture = audioFromCapture;
  }

  public void setAudioVolume(int audioVolume) {
    this.audioVolume = audioVolume;
  }

  public void setCoverAddTextImagePath(String coverAddTextImagePath) {
    this.coverAddTextImagePath = coverAddTextImagePath;
  }

  public void setCoverBgColor(boolean coverBgColor) {
    this.coverBgColor = coverBgColor;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  public void setCoverText(String coverText) {
    this.coverText = coverText;
  }

  public void setEditDuration(long editDuration) {
    this.editDuration = editDuration;
  }

  public void setEnterUploadCount(int enterUploadCount) {
    this.enterUploadCount = enterUploadCount;
  }

  public void setFinalVideoPath(String finalVideoPath) {
    this.finalVideoPath = finalVideoPath;
  }

  public void setGifId(String gifId) {
    this.gifId = gifId;
  }

  public void setGifType(String gifType) {
    this.gifType = gifType;
  }

  public void setGifTypeId(String gifTypeId) {
    this.gifTypeId = gifTypeId;
  }

  public void setHasUploadCover(boolean hasUploadCover) {
    this.hasUploadCover = hasUploadCover;
  }

  public void setHasUploadThumbCover(boolean hasUploadThumbCover) {
    this.hasUploadThumbCover = hasUploadThumbCover;
  }

  public void setHasUploaded(boolean hasUploaded) {
    this.hasUploaded = hasUploaded;
  }

  public void setHaveTimerVideo(boolean haveTimerVideo) {
    isHaveTimerVideo = haveTimerVideo;
  }

  public void setMusicEntry(boolean musicEntry) {
    isMusicEntry = musicEntry;
  }

  /**
   * setRetry and getIsRetry both use the isRetry field, which is also public.
   */
  public void setRetry(boolean retry) {
    isRetry = retry;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStickerList(List<StickerEditInfo> stickerList) {
    this.stickerList = stickerList;
  }

  public void setStopGo(boolean stopGo) {
    isStopGo = stopGo;
  }

  public void setSwitchNearByClosed(boolean switchNearByClosed) {
    isSwitchNearByClosed = switchNearByClosed;
  }

  public void setTextBgColor(boolean textBgColor) {
    this.textBgColor = textBgColor;
  }

  public void setThumbCoverPath(String thumbCoverPath) {
    this.thumbCoverPath = thumbCoverPath;
  }

  public void setTotalDuration(long totalDuration) {
    this.totalDuration = totalDuration;
  }

  public void setVideoFrom(String videoFrom) {
    this.videoFrom = videoFrom;
  }

  public void setVideoText(String videoText) {
    this.videoText = videoText;
  }

  public void setVideoVolume(int videoVolume) {
    this.videoVolume = videoVolume;
  }

  @Override
  public String toString() {
    // Lists every field, including those without accessors; the sticker list appears through its
    // own toString, or as null.
    return "VideoInfo{"
        + "totalDuration="
        + totalDuration
        + ", coverPath='"
        + coverPath
        + '\''
        + ", thumbCoverPath='"
        + thumbCoverPath
        + '\''
        + ", coverTime="
        + coverTime
        + ", editDuration="
        + editDuration
        + ", finalVideoPath='"
        + finalVideoPath
        + '\''
        + ", hasUploadCover="
        + hasUploadCover
        + ", hasUploadThumbCover="
        + hasUploadThumbCover
        + ", addText="
        + addText
        + ", enterUploadCount="
        + enterUploadCount
        + ", isRetry="
        + isRetry
        + ", videoFrom='"
        + videoFrom
        + '\''
        + ", hasSticker="
        + hasSticker
        + ", stickerQuestion='"
        + stickerQuestion
        + '\''
        + ", videoText='"
        + videoText
        + '\''
        + ", coverAddTextImagePath='"
        + coverAddTextImagePath
        + '\''
        + ", coverText='"
        + coverText
        + '\''
        + ", isSwitchNearByClosed="
        + isSwitchNearByClosed
        + ", addAMA="
        + addAMA
        + ", hasUploaded="
        + hasUploaded
        + ", source='"
        + source
        + '\''
        + ", audioFromCapture="
        + audioFromCapture
        + ", audioVolume="
        + audioVolume
        + ", videoVolume="
        + videoVolume
        + ", stickerList="
        + stickerList
        + ", textBgColor="
        + textBgColor
        + ", coverBgColor="
        + coverBgColor
        + ", gifType='"
        + gifType
        + '\''
        + ", gifTypeId='"
        + gifTypeId
        + '\''
        + ", gifId='"
        + gifId
        + '\''
        + ", isHaveTimerVideo="
        + isHaveTimerVideo
        + ", isStopGo="
        + isStopGo
        + ", isMusicEntry="
        + isMusicEntry
        + '}';
  }

  @Override
  public int describeContents() {
    // Returns 0 as the Parcelable contents bitmask, reporting no special contents flags such as
    // the file-descriptor bit.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order is the format. The Parcel constructor must read the same types in the same
    // sequence, so a field added, removed or moved here must change there at the same position, or
    // every later value is read from the wrong bytes.
    dest.writeLong(this.totalDuration);
    // Strings, null ones included, go through writeString, and readString gives back null for a
    // null written here.
    dest.writeString(this.coverPath);
    dest.writeString(this.thumbCoverPath);
    dest.writeLong(this.coverTime);
    dest.writeLong(this.editDuration);
    dest.writeString(this.finalVideoPath);
    // Booleans are written as one byte, 1 for true and 0 for false; the reader treats any non-zero
    // byte as true.
    dest.writeByte(this.hasUploadCover ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasUploadThumbCover ? (byte) 1 : (byte) 0);
    dest.writeByte(this.addText ? (byte) 1 : (byte) 0);
    dest.writeInt(this.enterUploadCount);
    dest.writeByte(this.isRetry ? (byte) 1 : (byte) 0);
    dest.writeString(this.videoFrom);
    dest.writeByte(this.hasSticker ? (byte) 1 : (byte) 0);
    dest.writeString(this.stickerQuestion);
    dest.writeString(this.videoText);
    dest.writeString(this.coverAddTextImagePath);
    dest.writeString(this.coverText);
    dest.writeByte(this.isSwitchNearByClosed ? (byte) 1 : (byte) 0);
    dest.writeByte(this.addAMA ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasUploaded ? (byte) 1 : (byte) 0);
    dest.writeString(this.source);
    dest.writeByte(this.audioFromCapture ? (byte) 1 : (byte) 0);
    // Volumes are written as plain ints with no range check, so whatever value was set survives
    // the round trip.
    dest.writeInt(this.audioVolume);
    dest.writeInt(this.videoVolume);
    // writeTypedList writes the element count and then each element; a null list is written as a
    // count of -1, which createTypedArrayList reads back as null.
    dest.writeTypedList(this.stickerList);
    dest.writeByte(this.textBgColor ? (byte) 1 : (byte) 0);
    dest.writeByte(this.coverBgColor ? (byte) 1 : (byte) 0);
    dest.writeString(this.gifType);
    dest.writeString(this.gifTypeId);
    dest.writeString(this.gifId);
    dest.writeByte(this.isHaveTimerVideo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isStopGo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isMusicEntry ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads the fields back in the order writeToParcel wrote them; CREATOR.createFromParcel calls
   * it.
   */
  protected VideoInfo(Parcel in) {
    this.totalDuration = in.readLong();
    this.coverPath = in.readString();
    this.thumbCoverPath = in.readString();
    this.coverTime = in.readLong();
    this.editDuration = in.readLong();
    this.finalVideoPath = in.readString();
    this.hasUploadCover = in.readByte() != 0;
    this.hasUploadThumbCover = in.readByte() != 0;
    this.addText = in.readByte() != 0;
    this.enterUploadCount = in.readInt();
    this.isRetry = in.readByte() != 0;
    this.videoFrom = in.readString();
    this.hasSticker = in.readByte() != 0;
    this.stickerQuestion = in.readString();
    this.videoText = in.readString();
    this.coverAddTextImagePath = in.readString();
    this.coverText = in.readString();
    this.isSwitchNearByClosed = in.readByte() != 0;
    this.addAMA = in.readByte() != 0;
    this.hasUploaded = in.readByte() != 0;
    this.source = in.readString();
    this.audioFromCapture = in.readByte() != 0;
    this.audioVolume = in.readInt();
    this.videoVolume = in.readInt();
    // Returns a new ArrayList built with StickerEditInfo.CREATOR, or null when the written count
    // was -1, so the list read here is not the object that was written.
    this.stickerList = in.createTypedArrayList(StickerEditInfo.CREATOR);
    this.textBgColor = in.readByte() != 0;
    this.coverBgColor = in.readByte() != 0;
    this.gifType = in.readString();
    this.gifTypeId = in.readString();
    this.gifId = in.readString();
    this.isHaveTimerVideo = in.readByte() != 0;
    this.isStopGo = in.readByte() != 0;
    this.isMusicEntry = in.readByte() != 0;
  }

  /**
   * Parcelable requires this static CREATOR field to recreate a VideoInfo whenever a Parcel
   * holding one is unmarshalled.
   */
  public static final Creator<VideoInfo> CREATOR =
      new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
          return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
          // Allocates an array of the requested size with every slot null, used for arrays of
          // VideoInfo in a Parcel.
          return new VideoInfo[size];
        }
      };
}
