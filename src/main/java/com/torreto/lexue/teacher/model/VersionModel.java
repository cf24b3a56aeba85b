package com.torreto.lexue.teacher.model;

/**
 * Read-only record of a release: version text, a limited value kept as a String, change content
 * and a url.
 */
public class VersionModel {

	private String version;
	private String limited;
	private String content;
	private String url;

	public String getVersion() {
		return version;
	}
	public String getLimited() {
		return limited;
	}
	public String getContent() {
		return content;
	}
	public String getUrl() {
		return url;
	}
}
