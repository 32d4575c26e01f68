package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's in-memory state (part of the stand-in for the app's back ends): the OTPs it sent, the
 * sessions it gave, and whatever each part's routes keep (balances, registered packages, contracts).
 */
public final class State {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** Free-form values that the routes of each part keep, by key. */
    public final Map<String, Object> values = new LinkedHashMap<>();

    /** Sends (remembers) a new 6-digit OTP for this subscriber and returns it. */
    public String sendOtp(String subscriber) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(subscriber, otp);
        return otp;
    }

    /** The OTP last sent to this subscriber, or null. */
    public String otpOf(String subscriber) {
        return otps.get(subscriber);
    }

    /** Whether the OTP is the one last sent to this subscriber; a matching OTP is used up. */
    public boolean acceptOtp(String subscriber, String otp) {
        if (otp == null || !otp.equals(otps.get(subscriber))) {
            return false;
        }
        otps.remove(subscriber);
        return true;
    }

    /** Opens a session for this subscriber and returns its id. */
    public String openSession(String subscriber) {
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, subscriber);
        return session;
    }

    /** The subscriber of a session, or null when the session is unknown or closed. */
    public String subscriberOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    public void closeSession(String session) {
        sessions.remove(session);
    }
}
