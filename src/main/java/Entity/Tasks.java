/*
 * Holds one task's values as a read-only record: the nine-argument constructor is the only code
 * that assigns the fields, and the getters hand them back unchanged, with no setters or
 * validation.
 */
package Entity;

public class Tasks {
	private Integer idTask;

	private String taskName;

	private int taskStart;

	private int taskEnd;

	private Integer taskDuration;

	private Integer taskProgress;

	private String taskDescription;

	private Integer taskStatus;

	private Integer taskProjectid;
	
	/**
	 * Leaves every field unset, so the Integer and String getters return null and getTaskStart and
	 * getTaskEnd return 0.
	 */
	public Tasks(){}
	
	/**
	 * Arguments are stored in the order received, with no range check, so taskEnd may be smaller
	 * than taskStart.
	 */
	public Tasks(Integer idTask, String taskName, int taskStart, int taskEnd, Integer taskDuration,
			Integer taskProgress, String taskDescription, Integer taskStatus, Integer taskProjectid) {
		this.idTask = idTask;
		this.taskName = taskName;
		this.taskStart = taskStart;
		this.taskEnd = taskEnd;
		this.taskDuration = taskDuration;
		this.taskProgress = taskProgress;
		this.taskDescription = taskDescription;
		this.taskStatus = taskStatus;
		this.taskProjectid = taskProjectid;
	}

	public Integer getIdTask() {
		return this.idTask;
	}

	public String getTaskName() {
		return this.taskName;
	}

	public int getTaskStart() {
		return this.taskStart;
	}

	public int getTaskEnd() {
		return this.taskEnd;
	}

	public Integer getTaskDuration() {
		return this.taskDuration;
	}

	public Integer getTaskProgress() {
		return this.taskProgress;
	}

	public String getTaskDescription() {
		return this.taskDescription;
	}

	public Integer getTaskStatus() {
		return this.taskStatus;
	}

	public Integer getTaskProjectid() {
		return this.taskProjectid;
	}

}
