package messenger.messengermultippleaccount.messenger;

/**
 * Implemented by PostPageActivity; no caller names a member of it.
 */
public interface Constants {
}
