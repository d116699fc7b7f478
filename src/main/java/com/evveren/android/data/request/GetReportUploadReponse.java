/*
 * Gson reads an "upload_request" object into UploadRequest, on top of BaseResponse, and
 * UploadRequest's formData member is a nested FormData of string values. Gson fills the private
 * fields by reflection, and any key missing from the JSON leaves its field null. Callers therefore
 * need to check getUploadRequest and getFormData for null before using them. The getters hand back
 * the parsed values unchanged, and the setters only overwrite them.
 */
package com.evveren.android.data.request;

import com.evveren.android.data.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadReponse extends BaseResponse {
  @SerializedName("upload_request")
  private UploadRequest uploadRequest;

  public UploadRequest getUploadRequest() {
    return uploadRequest;
  }

  public void setUploadRequest(UploadRequest uploadRequest) {
    this.uploadRequest = uploadRequest;
  }

  /**
   * enctype, formData, method and url carry no @SerializedName tag, unlike the fields of FormData.
   */
  public static class UploadRequest {
    /**
     * Without annotations, these four fields are matched by their Java names, so the JSON must use
     * "formData" in camelCase unless the Gson instance sets a naming policy.
     */
    private String enctype;
    private FormData formData;
    private String method;
    private String url;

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

    public static class FormData {

      private String acl;

      /**
       * A hyphen cannot appear in a Java field name, so the hyphenated key is given in @SerializedName.
       */
      @SerializedName("Content-Type")
      private String ContentType;

      private String key;

      /**
       * This field is matched by its name as written, so the JSON key must be "Policy" with a
       * capital P.
       */
      private String Policy;

      @SerializedName("X-Amz-Algorithm")
      private String XAmzAlgorithm;

      @SerializedName("X-Amz-Credential")
      private String XAmzCredential;

      @SerializedName("X-Amz-Date")
      private String XAmzDate;

      @SerializedName("X-Amz-Signature")
      private String XAmzSignature;

      /**
       * The Java name drops the hyphens and underscores of the key, and only the annotation ties
       * the two together. Renaming the field keeps the mapping, but editing the annotation string
       * breaks it.
       */
      @SerializedName("x-amz-meta-reported_id")
      private String xamzmetareportedId;

      @SerializedName("x-amz-meta-reporter_id")
      private String xamzmetareporterId;

      @SerializedName("x-amz-meta-room_id")
      private String xamzmetaroomId;

      @SerializedName("x-amz-meta-type")
      private String xamzmetatype;

      /**
       * acl, key and Policy carry no @SerializedName tag. The field names themselves are all there is.
       */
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

      public String getXamzmetareportedId() {
        return xamzmetareportedId;
      }

      public String getXamzmetareporterId() {
        return xamzmetareporterId;
      }

      public String getXamzmetaroomId() {
        return xamzmetaroomId;
      }

      public String getXamzmetatype() {
        return xamzmetatype;
      }

      public void setAcl(String acl) {
        this.acl = acl;
      }

      /**
       * The parameter differs from the field only by case, so this plain assignment writes the
       * field without needing "this".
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

      /**
       * The same pattern applies here, since xAmzAlgorithm and XAmzAlgorithm are distinct
       * identifiers in Java.
       */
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

      public void setXamzmetareportedId(String xamzmetareportedId) {
        this.xamzmetareportedId = xamzmetareportedId;
      }

      public void setXamzmetareporterId(String xamzmetareporterId) {
        this.xamzmetareporterId = xamzmetareporterId;
      }

      public void setXamzmetaroomId(String xamzmetaroomId) {
        this.xamzmetaroomId = xamzmetaroomId;
      }

      public void setXamzmetatype(String xamzmetatype) {
        this.xamzmetatype = xamzmetatype;
      }
    }
  }
}
