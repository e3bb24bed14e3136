// Stand-in for Google Mobile Ads: the data of an ad request (a test request carries none).
package client;

public final class RequestData {
}
