/*
 * Holds one record as plain mutable state: each private field is reached through its own getter
 * and setter, with no validation, conversion or derived values. The nested ImagesBean holds each
 * attached image the same way. Both classes implement Serializable, so an instance and its Images
 * list can go through Java serialization when the list implementation is itself serializable. No
 * call order is needed. A reference field that was never set reads as null, and an int that was
 * never set reads as 0.
 */
package com.raltatec.crydcb.bean.disclosure;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * then fail to deserialize.
 */
public class DisclosureListBean implements Serializable {

    private String F_Id;
    private String F_Provider;
    private String F_FullName;
    private String F_DetailInfo;
    /**
     * This and the other time values in the class are kept as Strings and are never parsed or
     * format-checked. Comparing or ordering them depends entirely on the text that was set.
     */
    private String F_ProvideTime;
    private String F_Address;
    private String F_Coordinate;
    private String F_PhoneNumber;
    /**
     * These int fields accept any value, negatives included. Because a primitive int defaults to
     * 0, a value that was never set reads the same as an explicit 0.
     */
    private int F_IsPublic;
    private int F_Status;
    private int F_HasPublish;
    private int F_HasOffline;
    private int F_HasAdopt;
    private int F_SortCode;
    private String F_CreatorUserId;
    private String F_CreatorTime;
    private int F_DeleteMark;
    private String F_AdoptTime;
    private String F_AdoptUserId;
    /**
     * These counters are stored exactly as set. Nothing in this class increments them or keeps
     * them in step with any other field.
     */
    private int BrowseNumber;
    private int CommentNumber;
    private int ShareNumber;
    private int ThumbupNumber;
    private int FavoriteNumber;
    private String nickname;
    /**
     * Typed as Object, so any value can be stored here, for example a String, a collection or
     * null. Callers must check the runtime type before casting.
     */
    private Object F_FileUrl;
    private Object isImgName;
    /**
     * Stays null until setImages is called. The setter stores the caller's list reference as is,
     * so later changes made through any other reference to that list show up here.
     */
    private List<ImagesBean> Images;

    public String getF_Id() {
        return F_Id;
    }

    public void setF_Id(String F_Id) {
        this.F_Id = F_Id;
    }

    public String getF_Provider() {
        return F_Provider;
    }

    public void setF_Provider(String F_Provider) {
        this.F_Provider = F_Provider;
    }

    public String getF_FullName() {
        return F_FullName;
    }

    public void setF_FullName(String F_FullName) {
        this.F_FullName = F_FullName;
    }

    public String getF_DetailInfo() {
        return F_DetailInfo;
    }

    public void setF_DetailInfo(String F_DetailInfo) {
        this.F_DetailInfo = F_DetailInfo;
    }

    public String getF_ProvideTime() {
        return F_ProvideTime;
    }

    public void setF_ProvideTime(String F_ProvideTime) {
        this.F_ProvideTime = F_ProvideTime;
    }

    public String getF_Address() {
        return F_Address;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public String getF_Coordinate() {
        return F_Coordinate;
    }

    public void setF_Coordinate(String F_Coordinate) {
        this.F_Coordinate = F_Coordinate;
    }

    public String getF_PhoneNumber() {
        return F_PhoneNumber;
    }

    public void setF_PhoneNumber(String F_PhoneNumber) {
        this.F_PhoneNumber = F_PhoneNumber;
    }

    public int getF_IsPublic() {
        return F_IsPublic;
    }

    public void setF_IsPublic(int F_IsPublic) {
        this.F_IsPublic = F_IsPublic;
    }

    public int getF_Status() {
        return F_Status;
    }

    public void setF_Status(int F_Status) {
        this.F_Status = F_Status;
    }

    public int getF_HasPublish() {
        return F_HasPublish;
    }

    public void setF_HasPublish(int F_HasPublish) {
        this.F_HasPublish = F_HasPublish;
    }

    public int getF_HasOffline() {
        return F_HasOffline;
    }

    public void setF_HasOffline(int F_HasOffline) {
        this.F_HasOffline = F_HasOffline;
    }

    public int getF_HasAdopt() {
        return F_HasAdopt;
    }

    public void setF_HasAdopt(int F_HasAdopt) {
        this.F_HasAdopt = F_HasAdopt;
    }

    public int getF_SortCode() {
        return F_SortCode;
    }

    public void setF_SortCode(int F_SortCode) {
        this.F_SortCode = F_SortCode;
    }

    public String getF_CreatorUserId() {
        return F_CreatorUserId;
    }

    public void setF_CreatorUserId(String F_CreatorUserId) {
        this.F_CreatorUserId = F_CreatorUserId;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }

    public void setF_CreatorTime(String F_CreatorTime) {
        this.F_CreatorTime = F_CreatorTime;
    }

    public int getF_DeleteMark() {
        return F_DeleteMark;
    }

    public void setF_DeleteMark(int F_DeleteMark) {
        this.F_DeleteMark = F_DeleteMark;
    }

    public String getF_AdoptTime() {
        return F_AdoptTime;
    }

    public void setF_AdoptTime(String F_AdoptTime) {
        this.F_AdoptTime = F_AdoptTime;
    }

    public String getF_AdoptUserId() {
        return F_AdoptUserId;
    }

    public void setF_AdoptUserId(String F_AdoptUserId) {
        this.F_AdoptUserId = F_AdoptUserId;
    }

    public int getBrowseNumber() {
        return BrowseNumber;
    }

    public void setBrowseNumber(int BrowseNumber) {
        this.BrowseNumber = BrowseNumber;
    }

    public int getCommentNumber() {
        return CommentNumber;
    }

    public void setCommentNumber(int CommentNumber) {
        this.CommentNumber = CommentNumber;
    }

    public int getShareNumber() {
        return ShareNumber;
    }

    public void setShareNumber(int ShareNumber) {
        this.ShareNumber = ShareNumber;
    }

    public int getThumbupNumber() {
        return ThumbupNumber;
    }

    public void setThumbupNumber(int ThumbupNumber) {
        this.ThumbupNumber = ThumbupNumber;
    }

    public int getFavoriteNumber() {
        return FavoriteNumber;
    }

    public void setFavoriteNumber(int FavoriteNumber) {
        this.FavoriteNumber = FavoriteNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Object getF_FileUrl() {
        return F_FileUrl;
    }

    public void setF_FileUrl(Object F_FileUrl) {
        this.F_FileUrl = F_FileUrl;
    }

    public Object getIsImgName() {
        return isImgName;
    }

    public void setIsImgName(Object isImgName) {
        this.isImgName = isImgName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes images changes
     * this bean's contents. Check for null first, because the list is null when it was never set.
     */
    public List<ImagesBean> getImages() {
        return Images;
    }

    public void setImages(List<ImagesBean> Images) {
        this.Images = Images;
    }

    /**
     * Static nested class, so it can be created without an enclosing DisclosureListBean instance.
     * It implements Serializable, which lets it travel inside the Images list when the outer bean
     * is serialized.
     */
    public static class ImagesBean implements Serializable {

        private String F_Id;
        /**
         * Plain String with no enforced link to the outer record's F_Id. Keeping the two matched
         * is up to whoever fills the beans.
         */
        private String F_DiscId;
        private Object F_FullName;
        private Object F_FileName;
        /**
         * This F_FileUrl is a String, while the outer class's field of the same name is an Object.
         * Values cannot move between the two without a cast or conversion.
         */
        private String F_FileUrl;
        private Object F_ThumbnailUrl;
        private Object F_FileExt;
        private Object F_FileSize;
        private Object F_MD5;
        /**
         * Only stored. Nothing in this class orders the Images list by this value, so any sorting
         * falls to the caller.
         */
        private int F_Sort;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_DiscId() {
            return F_DiscId;
        }

        public void setF_DiscId(String F_DiscId) {
            this.F_DiscId = F_DiscId;
        }

        public Object getF_FullName() {
            return F_FullName;
        }

        public void setF_FullName(Object F_FullName) {
            this.F_FullName = F_FullName;
        }

        public Object getF_FileName() {
            return F_FileName;
        }

        public void setF_FileName(Object F_FileName) {
            this.F_FileName = F_FileName;
        }

        public String getF_FileUrl() {
            return F_FileUrl;
        }

        public void setF_FileUrl(String F_FileUrl) {
            this.F_FileUrl = F_FileUrl;
        }

        public Object getF_ThumbnailUrl() {
            return F_ThumbnailUrl;
        }

        public void setF_ThumbnailUrl(Object F_ThumbnailUrl) {
            this.F_ThumbnailUrl = F_ThumbnailUrl;
        }

        public Object getF_FileExt() {
            return F_FileExt;
        }

        public void setF_FileExt(Object F_FileExt) {
            this.F_FileExt = F_FileExt;
        }

        public Object getF_FileSize() {
            return F_FileSize;
        }

        public void setF_FileSize(Object F_FileSize) {
            this.F_FileSize = F_FileSize;
        }

        public Object getF_MD5() {
            return F_MD5;
        }

        public void setF_MD5(Object F_MD5) {
            this.F_MD5 = F_MD5;
        }

        public int getF_Sort() {
            return F_Sort;
        }

        public void setF_Sort(int F_Sort) {
            this.F_Sort = F_Sort;
        }
    }
}
