/*
 * Models the server's reply with upload instructions for profile pictures: a list of requests,
 * each with a target url, HTTP method, encoding type and a set of form fields. Gson fills the
 * outer list from images_upload_request and the nested objects from their own keys. The FormData
 * fields carry the names of Amazon S3 POST form fields such as Policy, key, acl and
 * X-Amz-Signature, and each is kept as a plain string.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilePicturesResponse extends BaseResponse {

    /**
     * Null when the JSON has no images_upload_request key, because Gson leaves absent fields
     * untouched.
     */
    @SerializedName("images_upload_request")
    private List<UploadRequest> mUploadRequestList;

    public List<UploadRequest> getUploadRequestList() {
        return mUploadRequestList;
    }

    public static class UploadRequest {
        private String enctype;
        private String url;
        private FormData formData;
        private String method;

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

        /**
         * With the setters, an UploadRequest can be built or adjusted in code as well as parsed.
         */
        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }

        public void setFormData(FormData formData) {
            this.formData = formData;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class FormData {

            @SerializedName("Content-Type")
            private String ContentType;

            private String Policy;

            private String acl;

            private String key;

            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;

            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;

            @SerializedName("X-Amz-Date")
            private String XAmzDate;

            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;

            /**
             * Gson matches keys case-sensitively, so these lower-case x-amz-meta- names must stay
             * lower-case, while the X-Amz- names above stay capitalised.
             */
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

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            public void setAcl(String acl) {
                this.acl = acl;
            }

            /**
             * The field is named ContentType and its accessors are getContentType and
             * setContentType, while the annotation keeps the JSON key as Content-Type.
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

            public void setXAmzAlgorithm(String xAmzAlgorithm) {
                XAmzAlgorithm = xAmzAlgorithm;
            }

            public void setXAmzCredential(String xAmzCredential) {
                XAmzCredential = xAmzCredential;
            }

            public void setXAmzDate(String xAmzDate) {
                XAmzDate = xAmzDate;
            }

            public void setXAmzSignature(String xAmzSignature) {
                XAmzSignature = xAmzSignature;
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
