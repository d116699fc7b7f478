/*
 * Receives an upload_request object that describes where and how to send a monitoring upload: a
 * target url, an HTTP method, an encoding type and a set of form fields. The form fields carry
 * signing and metadata values under hyphenated JSON keys, which @SerializedName maps onto Java
 * fields. Only data and accessors are defined here; no upload is performed.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadReponse extends BaseResponse {

    /**
     * upload_request is nested one level deep; getUploadRequest returns null if the key is absent.
     */
    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    /**
     * The fields url, enctype, method and formData have no annotation, so under Gson's default
     * naming they match JSON keys spelled exactly like the field names; formData therefore expects
     * the camelCase key formData.
     */
    public static class UploadRequest {
        private String url;
        private String enctype;
        private String method;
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

        /**
         * acl, key and Policy have no annotation, so they match JSON keys named exactly acl, key
         * and Policy, including the capital P.
         */
        public static class FormData {
            private String acl;
            private String key;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            private String Policy;
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            @SerializedName("Content-Type")
            private String ContentType;
            /**
             * The three x-amz-meta keys carry metadata values (a type, a monitoring type and a
             * user id), all kept as strings.
             */
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-monitoring_type")
            private String xamzmetamonitoring_type;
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

            /**
             * Getter names follow the field names verbatim, including the underscore in
             * getXamzmetamonitoring_type.
             */
            public String getXamzmetamonitoring_type() {
                return xamzmetamonitoring_type;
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
             * The assignment needs no this, because the parameter contentType differs in case from
             * the field ContentType.
             */
            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Same pattern: the parameter policy differs in case from the field Policy, so the
             * plain assignment reaches the field.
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

            public void setXamzmetamonitoring_type(String xamzmetamonitoring_type) {
                this.xamzmetamonitoring_type = xamzmetamonitoring_type;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }

            /**
             * Prints every form field, the signature and credential included, with each value in
             * single quotes; null fields print as null.
             */
            @Override
            public String toString() {
                return "FormData{" +
                        "acl='" + acl + '\'' +
                        ", key='" + key + '\'' +
                        ", XAmzCredential='" + XAmzCredential + '\'' +
                        ", XAmzAlgorithm='" + XAmzAlgorithm + '\'' +
                        ", XAmzDate='" + XAmzDate + '\'' +
                        ", Policy='" + Policy + '\'' +
                        ", XAmzSignature='" + XAmzSignature + '\'' +
                        ", ContentType='" + ContentType + '\'' +
                        ", xamzmetatype='" + xamzmetatype + '\'' +
                        ", xamzmetamonitoring_type='" + xamzmetamonitoring_type + '\'' +
                        ", xamzmetauserId='" + xamzmetauserId + '\'' +
                        '}';
            }
        }
    }
}
