/*
 * Gson-mapped holder of per-language translations, with one typed slot each for the JSON keys
 * "es", "fr" and "it".
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * DigestResponseModelDataDigestFeedItemTranslation
 */
public class DigestResponseModelDataDigestFeedItemTranslation {
  /**
   * Each slot is null unless its key appears, so an item translated only into French has es and it
   * null. Other language keys in the JSON are dropped by Gson, because no field matches them.
   */
  @SerializedName("es")
  private DigestResponseModelDataDigestFeedItemTranslationEs es = null;

  @SerializedName("fr")
  private DigestResponseModelDataDigestFeedItemTranslationFr fr = null;

  @SerializedName("it")
  private DigestResponseModelDataDigestFeedItemTranslationIt it = null;

  /**
   * Get es
   * @return es
  **/
  public DigestResponseModelDataDigestFeedItemTranslationEs getEs() {
    return es;
  }

  public void setEs(DigestResponseModelDataDigestFeedItemTranslationEs es) {
    this.es = es;
  }

  /**
   * Get fr
   * @return fr
  **/
  public DigestResponseModelDataDigestFeedItemTranslationFr getFr() {
    return fr;
  }

  public void setFr(DigestResponseModelDataDigestFeedItemTranslationFr fr) {
    this.fr = fr;
  }

  /**
   * Get it
   * @return it
  **/
  public DigestResponseModelDataDigestFeedItemTranslationIt getIt() {
    return it;
  }

  public void setIt(DigestResponseModelDataDigestFeedItemTranslationIt it) {
    this.it = it;
  }


}
