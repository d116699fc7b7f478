/*
 * Entity stored through TranslationEntityDao, one row per source text: rawText, the target
 * language code targetLan and the translated resultText.
 */
package com.evveren.android.data;

/**
 * 翻译结果，存储使用
 */
public class TranslationEntity {
    /**
     * Boxed so null can mean not yet inserted; the DAO then leaves it unbound, letting
     * autoincrement assign it and writing it back after insert.
     */
    private Long id;

    private String rawText;

    private String targetLan;

    private String resultText;

    public TranslationEntity(Long id, String rawText, String targetLan,
            String resultText) {
        this.id = id;
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    public TranslationEntity() {
    }

    public Long getId() {
        return id;
    }

    public String getRawText() {
        return rawText;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    /**
     * The hash code is appended so that instances with equal fields can still be told apart in
     * logs.
     */
    @Override
    public String toString() {
        return "TranslationEntity{" +
                "id=" + id +
                ", rawText='" + rawText + '\'' +
                ", targetLan='" + targetLan + '\'' +
                ", resultText='" + resultText + '\'' +
                '}'+'@'+hashCode();
    }
}
