/*
 * Gson-mapped reply carrying the instructions for a form-based file upload: the target url, the
 * HTTP method, the encoding type and a set of signed form fields. The x-amz-* field names follow
 * the S3 browser form-upload convention. There, such values go out as form fields under the same
 * names given in the SerializedName keys. Every level has setters, so the object can also be built
 * or altered by hand.
 */
package com.evveren.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GetFemaleCertifyResponse extends BaseResponse {

  @SerializedName("upload_request")
  private UploadRequest uploadRequest;

  public UploadRequest getUploadRequest() {
    return uploadRequest;
  }

  public void setUploadRequest(UploadRequest uploadRequest) {
    this.uploadRequest = uploadRequest;
  }

  /**
   * These fields carry no SerializedName, so Gson matches the JSON keys enctype, formData, method
   * and url exactly by field name.
   */
  public static class UploadRequest {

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

    /**
     * Annotated fields use header-style keys with hyphens, which Java identifiers cannot hold.
     * acl, key and Policy have no annotation and are matched by field name, so the JSON key must
     * be Policy with a capital P.
     */
    public static class FormData {

      private String acl;

      @SerializedName("Content-Type")
      private String ContentType;

      private String key;

      @SerializedName("x-amz-meta-type")
      private String xamzmetatype;

      /**
       * In the S3 form-upload convention, x-amz-meta-* fields are user metadata stored with the
       * uploaded object.
       */
      @SerializedName("x-amz-meta-user_id")
      private String xamzmetauserId;

      private String Policy;

      @SerializedName("X-Amz-Signature")
      private String XAmzSignature;

      @SerializedName("X-Amz-Date")
      private String XAmzDate;

      @SerializedName("X-Amz-Credential")
      private String XAmzCredential;

      @SerializedName("X-Amz-Algorithm")
      private String XAmzAlgorithm;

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

      public void setContentType(String ContentType) {
        this.ContentType = ContentType;
      }

      public void setKey(String key) {
        this.key = key;
      }

      public void setPolicy(String Policy) {
        this.Policy = Policy;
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

      public void setXamzmetatype(String xamzmetatype) {
        this.xamzmetatype = xamzmetatype;
      }

      public void setXamzmetauserId(String xamzmetauserId) {
        this.xamzmetauserId = xamzmetauserId;
      }

      /**
       * Prints all ten form fields, in an order that differs from their declaration order.
       */
      @Override
      public String toString() {
        return "FormData{"
            + "acl='" + acl + '\''
            + ", key='" + key + '\''
            + ", XAmzCredential='" + XAmzCredential + '\''
            + ", XAmzAlgorithm='" + XAmzAlgorithm + '\''
            + ", XAmzDate='" + XAmzDate + '\''
            + ", Policy='" + Policy + '\''
            + ", XAmzSignature='" + XAmzSignature + '\''
            + ", ContentType='" + ContentType + '\''
            + ", xamzmetatype='" + xamzmetatype + '\''
            + ", xamzmetauserId='" + xamzmetauserId + '\'' + '}';
      }
    }
  }
}
