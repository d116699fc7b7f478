/*
 * Describes upload instructions returned by the server: one log upload target and a list of image
 * upload targets. Each target gives an encoding type, an HTTP method, a URL and a set of signed
 * form fields held in a nested FormData. A caller reads getLogUploadRequest or
 * getImageUploadRequest and then uses url, method, enctype and the FormData values to send the
 * upload. The two request classes and their FormData classes declare identical field sets but are
 * separate types, so each one has to be edited on its own.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAgoraDebugResponse extends BaseResponse {

    /**
     * A single object under log_upload_request; null when the key is absent.
     */
    @SerializedName("log_upload_request")
    private LogUploadRequest mLogUploadRequest;

    /**
     * One entry per image target under images_upload_request; it may hold zero entries, or be null
     * when the key is absent.
     */
    @SerializedName("images_upload_request")
    private List<ImageUploadRequest> mImageUploadRequest;

    public List<ImageUploadRequest> getImageUploadRequest() {
        return mImageUploadRequest;
    }

    public LogUploadRequest getLogUploadRequest() {
        return mLogUploadRequest;
    }



    public static class ImageUploadRequest {
        private String enctype;
        private String method;
        private String url;
        /**
         * Nested object that carries the form fields for this target; null if formData is missing.
         */
        private FormData formData;

        public String getEnctype() {
            return enctype;
        }

        public FormData getFormData() {
            return formData;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public static class FormData {
            private String acl;
            /**
             * Hyphenated form names cannot be Java identifiers, so they appear only as @SerializedName strings
             * and the field names differ.
             */
            @SerializedName("Content-Type")
            private String ContentType;
            private String key;
            private String Policy;
            /**
             * The X-Amz-* values are carried as opaque strings; nothing here parses or checks
             * them.
             */
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            /**
             * The x-amz-meta-* keys are lowercase on the wire, while the Java fields drop the
             * hyphens and underscores, so x-amz-meta-room_id becomes xamzmetaroomId.
             */
            @SerializedName("x-amz-meta-resource_type")
            private String xamzmetaresourceType;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-user_id")
            private String xamzmetauserId;

            public String getAcl() {
                return acl;
            }

            public String getContentType() {
                return ContentType;
            }

            public String getKey() {
                return key;
            }

            public String getPolicy() {
                return Policy;
            }

            public String getXAmzAlgorithm() {
                return XAmzAlgorithm;
            }

            public String getXAmzCredential() {
                return XAmzCredential;
            }

            public String getXAmzDate() {
                return XAmzDate;
            }

            public String getXAmzSignature() {
                return XAmzSignature;
            }

            public String getXamzmetaresourceType() {
                return xamzmetaresourceType;
            }

            public String getXamzmetaroomId() {
                return xamzmetaroomId;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            /**
             * Each setter assigns one field with no validation, so a null or empty value is stored
             * exactly as given.
             */
            public void setAcl(String acl) {
                this.acl = acl;
            }

            /**
             * Needs no this. prefix because the field ContentType and the parameter contentType
             * differ in case.
             */
            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Same case rule as above: the field Policy and the parameter policy are distinct
             * identifiers.
             */
            public void setPolicy(String policy) {
                Policy = policy;
            }

            public void setXAmzAlgorithm(String XAmzAlgorithm) {
                this.XAmzAlgorithm = XAmzAlgorithm;
            }

            public void setXAmzCredential(String XAmzCredential) {
                this.XAmzCredential = XAmzCredential;
            }

            public void setXAmzDate(String XAmzDate) {
                this.XAmzDate = XAmzDate;
            }

            public void setXAmzSignature(String XAmzSignature) {
                this.XAmzSignature = XAmzSignature;
            }

            public void setXamzmetaresourceType(String xamzmetaresourceType) {
                this.xamzmetaresourceType = xamzmetaresourceType;
            }

            public void setXamzmetaroomId(String xamzmetaroomId) {
                this.xamzmetaroomId = xamzmetaroomId;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }
        }
    }


    /**
     * Same shape as ImageUploadRequest but a separate type, so Gson fills it from
     * log_upload_request on its own, and a change to one class does not reach the other.
     */
    public static class LogUploadRequest {
        private String enctype;
        private String method;
        private String url;
        /**
         * Null when formData is absent, so check it before reading its fields.
         */
        private FormData formData;

        public String getEnctype() {
            return enctype;
        }

        public FormData getFormData() {
            return formData;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public static class FormData {
            private String acl;
            @SerializedName("Content-Type")
            private String ContentType;
            private String key;
            private String Policy;
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            @SerializedName("x-amz-meta-resource_type")
            private String xamzmetaresourceType;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-user_id")
            private String xamzmetauserId;

            public String getAcl() {
                return acl;
            }

            public String getContentType() {
                return ContentType;
            }

            public String getKey() {
                return key;
            }

            public String getPolicy() {
                return Policy;
            }

            public String getXAmzAlgorithm() {
                return XAmzAlgorithm;
            }

            public String getXAmzCredential() {
                return XAmzCredential;
            }

            public String getXAmzDate() {
                return XAmzDate;
            }

            public String getXAmzSignature() {
                return XAmzSignature;
            }

            public String getXamzmetaresourceType() {
                return xamzmetaresourceType;
            }

            public String getXamzmetaroomId() {
                return xamzmetaroomId;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            /**
             * As in the image form, these setters store values as given, with no checks.
             */
            public void setAcl(String acl) {
                this.acl = acl;
            }

            /**
             * The field ContentType and the parameter contentType differ only in case, so the
             * plain assignment targets the field.
             */
            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setPolicy(String policy) {
                Policy = policy;
            }

            public void setXAmzAlgorithm(String XAmzAlgorithm) {
                this.XAmzAlgorithm = XAmzAlgorithm;
            }

            public void setXAmzCredential(String XAmzCredential) {
                this.XAmzCredential = XAmzCredential;
            }

            public void setXAmzDate(String XAmzDate) {
                this.XAmzDate = XAmzDate;
            }

            public void setXAmzSignature(String XAmzSignature) {
                this.XAmzSignature = XAmzSignature;
            }

            public void setXamzmetaresourceType(String xamzmetaresourceType) {
                this.xamzmetaresourceType = xamzmetaresourceType;
            }

            public void setXamzmetaroomId(String xamzmetaroomId) {
                this.xamzmetaroomId = xamzmetaroomId;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }
        }
    }
}
