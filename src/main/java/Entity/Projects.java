/*
 * Holds one project record as a mutable bean with no logic of its own: three constructors fill no
 * field, only the id, or most fields, and every getter and setter reads or writes its field
 * directly without checking ranges or nulls.
 */
package Entity;

public class Projects {
	private Integer idProject;

	private String projectName;

	/**
	 * Primitive int, so a project built by the no-arg or id-only constructor reports 0 here rather
	 * than null; the same holds for projectEnd.
	 */
	private int projectStart;

	private int projectEnd;

	/**
	 * None of the constructors set this or projectSubTasks, so both stay null until their setters
	 * are called; unboxing either to int before then throws NullPointerException.
	 */
	private Integer projectTasks;

	private Integer projectSubTasks;

	private Integer projectProgress;

	private String projectDescription;

	/**
	 * Kept as a String, unlike the Integer idProject, so callers pass text here and the
	 * constructor stores it without conversion.
	 */
	private String usersidUser;
	
	public Projects(){}
	
	public Projects(Integer idProject){
		this.idProject=idProject;
	}
	
	public Projects(Integer idProject, String projectName, int projectStart, int projectEnd,
			Integer projectProgress,String projectDescription,String usersidUser) {
		super();
		this.idProject = idProject;
		this.projectName = projectName;
		this.projectStart = projectStart;
		this.projectEnd = projectEnd;
		this.projectProgress = projectProgress;
		this.projectDescription=projectDescription;
		this.usersidUser=usersidUser;
	}

	public Integer getIdProject() {
		return this.idProject;
	}

	public void setIdProject(Integer idProject) {
		this.idProject = idProject;
	}

	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public int getProjectStart() {
		return this.projectStart;
	}

	public void setProjectStart(int projectStart) {
		this.projectStart = projectStart;
	}

	public int getProjectEnd() {
		return this.projectEnd;
	}

	public void setProjectEnd(int projectEnd) {
		this.projectEnd = projectEnd;
	}

	public Integer getProjectTasks() {
		return this.projectTasks;
	}

	public void setProjectTasks(Integer projectTasks) {
		this.projectTasks = projectTasks;
	}

	public Integer getProjectSubTasks() {
		return this.projectSubTasks;
	}

	public void setProjectSubTasks(Integer projectSubTasks) {
		this.projectSubTasks = projectSubTasks;
	}

	
	public Integer getProjectProgress() {
		return projectProgress;
	}

	public void setProjectProgress(Integer projectProgress) {
		this.projectProgress = projectProgress;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getUsersidUser() {
		return usersidUser;
	}

	public void setUsersidUser(String usersidUser) {
		this.usersidUser = usersidUser;
	}

}
