/*
 * Four turn states, with INVALID as one of the values.
 */
package app.face.blazeface;

public enum TurnDirection {
    INVALID,
    STRAIGHT,
    TURN_LEFT,
    TURN_RIGHT
}
