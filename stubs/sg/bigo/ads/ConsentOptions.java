// Stand-in for the Bigo ad SDK.
package sg.bigo.ads;

public enum ConsentOptions {
    GDPR,
    CCPA
}
