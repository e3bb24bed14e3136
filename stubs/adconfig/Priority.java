// Stand-in for Google Mobile Ads: the request configuration's priority setting.
package adconfig;

public enum Priority {
    DEFAULT
}
