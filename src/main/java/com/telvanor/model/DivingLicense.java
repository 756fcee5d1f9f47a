/*
 * Plain holder for one license record: image, name, date, state, organization id, an extra
 * "licenseAutho" string and a local image path. Either use the no-argument constructor and fill
 * the fields with setters, or use the six-argument constructor.
 */
package com.telvanor.model;

public class DivingLicense {
	private String licenseImg; // licenseImg 	String 	执照图片路径
	private String licenseName; // licenseName	String 执照名称
	private String licenseDate; // licenseDate	String 执照有效期
	private String licenseState; // licenseState	String 执照状态
	private String licenseOrgId; // licenseOrgId	String 执照组织的ID
	/**
	 * No constructor sets this field, so it stays null until setLicenseAutho is called.
	 */
	private String licenseAutho;

	public String getLicenseAutho() {
		return licenseAutho;
	}

	public void setLicenseAutho(String licenseAutho) {
		this.licenseAutho = licenseAutho;
	}

	public String getLicenseOrgId() {
		return licenseOrgId;
	}

	public void setLicenseOrgId(String licenseOrgId) {
		this.licenseOrgId = licenseOrgId;
	}

	/**
	 * Leaves every field null, for filling through setters.
	 */
	public DivingLicense(){}
	
	/**
	 * The argument order is image, name, date, state, local path, organization id. The local path
	 * comes fifth, before the organization id, which is easy to swap by mistake.
	 */
	public DivingLicense(String licenseImg, String licenseName,
			String licenseDate, String licenseState, String localImgPath, String licenseOrgId) {
		this.licenseImg = licenseImg;
		this.licenseName = licenseName;
		this.licenseDate = licenseDate;
		this.licenseState = licenseState;
		this.localImgPath = localImgPath;
		this.licenseOrgId = licenseOrgId;
	}

	public String getLocalImgPath() {
		return localImgPath;
	}

	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}

	/**
	 * Declared below the constructor, but as a field it is assigned like the others.
	 */
	private String localImgPath; // 本地的图片路径

	public String getLicenseImg() {
		return licenseImg;
	}

	public void setLicenseImg(String licenseImg) {
		this.licenseImg = licenseImg;
	}

	public String getLicenseName() {
		return licenseName;
	}

	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}

	public String getLicenseDate() {
		return licenseDate;
	}

	public void setLicenseDate(String licenseDate) {
		this.licenseDate = licenseDate;
	}

	public String getLicenseState() {
		return licenseState;
	}

	public void setLicenseState(String licenseState) {
		this.licenseState = licenseState;
	}

}
