/*
 * Carries one feed entry between Android components as a Parcelable. writeToParcel writes seven
 * strings and then one long, and the Parcel constructor reads them back in the same order, so the
 * two lists must change together. The span text is the only field that is not parcelled. Equality
 * and hashing depend only on interactionId, so hashed collections treat two entries with the same
 * id as one.
 */
package com.obmelin.yoco.JDOs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

public class FeedsJDO implements Parcelable {

    String interactionId;
    String photoId;
    String name, status, apiKey;
    String userId;
    String email;
    long timeMilliseconds;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so a copy rebuilt from
     * a Parcel has it null and the caller must rebuild it.
     */
    SpannableStringBuilder lSpanString;

    public FeedsJDO() {

    }

    /**
     * Parcel reads are positional: the order here must match writeToParcel exactly. Reading email
     * before userId, for example, would swap the two values.
     */
    protected FeedsJDO(Parcel in) {
        interactionId = in.readString();
        photoId = in.readString();
        name = in.readString();
        status = in.readString();
        apiKey = in.readString();
        userId = in.readString();
        email = in.readString();
        timeMilliseconds = in.readLong();
    }

    /**
     * Writes interactionId, photoId, name, status, apiKey, userId, email and then
     * timeMilliseconds; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(interactionId);
        dest.writeString(photoId);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(apiKey);
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeLong(timeMilliseconds);
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcelled data holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a FeedsJDO from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<FeedsJDO> CREATOR = new Creator<FeedsJDO>() {
        @Override
        public FeedsJDO createFromParcel(Parcel in) {
            return new FeedsJDO(in);
        }

        @Override
        public FeedsJDO[] newArray(int size) {
            return new FeedsJDO[size];
        }
    };

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTimeMilliseconds() {
        return timeMilliseconds;
    }

    public void setTimeMilliseconds(long timeMilliseconds) {
        this.timeMilliseconds = timeMilliseconds;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public SpannableStringBuilder getlSpanString() {
        return lSpanString;
    }

    public void setlSpanString(SpannableStringBuilder lSpanString) {
        this.lSpanString = lSpanString;
    }

    /**
     * Equality uses interactionId only and ignores the other fields. Anything but a FeedsJDO is
     * unequal; this instance's interactionId must be non-null, or the call throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FeedsJDO))
            return false;
        FeedsJDO lInstanceToCompare = (FeedsJDO) obj;
        return this.getInteractionId().equals(lInstanceToCompare.getInteractionId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so hashCode itself never throws. Equal non-null ids give equal
        // hashes, which matches equals.
        return getInteractionId() == null ? 0 : getInteractionId().hashCode();
    }
}
