/*
 * Holds three optional nested objects that Gson reads from or writes to the JSON keys "es", "fr"
 * and "it", each of its own type. Each field starts null and stays null when its key is absent
 * from the JSON being read; the getters and setters only read and replace the reference, with no
 * checks or copying.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

/**
 * PushHistoryGetDataPushHistoryItemTranslation
 */
public class PushHistoryGetDataPushHistoryItemTranslation {
  @SerializedName("es")
  private PushHistoryGetDataPushHistoryItemTranslationEs es = null;

  @SerializedName("fr")
  private PushHistoryGetDataPushHistoryItemTranslationFr fr = null;

  @SerializedName("it")
  private PushHistoryGetDataPushHistoryItemTranslationIt it = null;

  /**
   * Get es
   * @return es
  **/
  public PushHistoryGetDataPushHistoryItemTranslationEs getEs() {
    return es;
  }

  public void setEs(PushHistoryGetDataPushHistoryItemTranslationEs es) {
    this.es = es;
  }

  /**
   * Get fr
   * @return fr
  **/
  public PushHistoryGetDataPushHistoryItemTranslationFr getFr() {
    return fr;
  }

  public void setFr(PushHistoryGetDataPushHistoryItemTranslationFr fr) {
    this.fr = fr;
  }

  /**
   * Get it
   * @return it
  **/
  public PushHistoryGetDataPushHistoryItemTranslationIt getIt() {
    return it;
  }

  public void setIt(PushHistoryGetDataPushHistoryItemTranslationIt it) {
    this.it = it;
  }


}
