package app.service;

/**
 * The language source held by ServiceHolder.
 */
public interface Service {
    String getLanguage();

    void saveLanguage(String language);
}
