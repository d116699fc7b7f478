/*
 * Gson model holding a user id from user_id and a new relationship string from new_relationship.
 */
package com.evveren.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class CurrentCardRelationshipChangeMessageParameter {

      @SerializedName("user_id")
      private int useId;

      @SerializedName("new_relationship")
      private String newRelationShip;

      public String getNewRelationShip() {
            return newRelationShip;
      }

      public int getUseId() {
            return useId;
      }
}
