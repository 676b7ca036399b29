/*
 * Wraps the push history as one list keyed pushHistory; an empty JSON array gives an empty list,
 * while a missing key leaves the field null.
 */
package com.norvario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PushHistoryGetData
 */
public class PushHistoryGetData {
  @SerializedName("pushHistory")
  private List<PushHistoryGetDataPushHistoryItem> pushHistory = null;

  /**
   * Get pushHistory
   * @return pushHistory
  **/
  public List<PushHistoryGetDataPushHistoryItem> getPushHistory() {
    return pushHistory;
  }

  public void setPushHistory(List<PushHistoryGetDataPushHistoryItem> pushHistory) {
    this.pushHistory = pushHistory;
  }


}
