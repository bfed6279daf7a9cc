/*
 * Read-only user record filled by its four-argument constructor; userPassword and currentTimestamp
 * are never assigned in this class, so their getters return null.
 */
package Entity;

public class Users {
	private Integer idUser;

	private String userName;

	private String userPassword;

	private String userPosition;

	private String userEmail;

	private Integer currentTimestamp;
	
	public Users(){}
	
	/**
	 * Takes the email before the position, unlike the field order, so swapped arguments compile
	 * without error.
	 */
	public Users(Integer idUser, String userName, String userEmail, String userPosition) {
		this.idUser = idUser;
		this.userName = userName;
		this.userEmail = userEmail;
		this.userPosition = userPosition;
	}

	public Integer getIdUser() {
		return this.idUser;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

	public String getUserPosition() {
		return this.userPosition;
	}

	public String getUserEmail() {
		return this.userEmail;
	}

	public Integer getCurrentTimestamp() {
		return this.currentTimestamp;
	}

}
