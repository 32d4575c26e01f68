/*
 * Declares an empty game response type with no fields that extends no base class.
 */
package com.ralrivo.myvinaphone.activities.models.game_model;


public class GameRecordResModel {
}
