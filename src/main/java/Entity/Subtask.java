/*
 * Holds one subtask record as a mutable bean: three constructors fill no field, only the id, or
 * most fields, and every getter and setter passes its value straight through without validation.
 * Nothing here relates duration or progress to the start and end values, and each is stored
 * exactly as given.
 */
package Entity;

public class Subtask {
	private Integer idSubtask;

	private String subtaskName;

	/**
	 * Primitive int fields default to 0, so subtaskStart and subtaskEnd read 0 on objects made by
	 * the no-arg or id-only constructor, while the Integer fields read null there.
	 */
	private int subtaskStart;

	private int subtaskEnd;

	private Integer subtaskDuration;

	private Integer subtaskProgress;

	/**
	 * The full constructor leaves this and subtaskTarget unset, so they remain null until
	 * setSubtaskStatus or setSubtaskTarget is called.
	 */
	private Integer subtaskStatus;

	private String subtaskDescription;

	private Integer subtaskTarget;

	/**
	 * Set by the full constructor from its last argument; being an Integer, a null passed there is
	 * stored as is, and unboxing it to int later throws NullPointerException.
	 */
	private Integer tasksidTask;
	
	public Subtask(){}
	
	public Subtask(Integer idSubtask){
		this.idSubtask=idSubtask;
	}
	
	public Subtask(Integer idSubtask, String subtaskName, int subtaskStart, int subtaskEnd,
			Integer subtaskDuration,Integer subtaskProgress,String subtaskDescription,Integer tasksidTask) {
		super();
		this.idSubtask = idSubtask;
		this.subtaskName = subtaskName;
		this.subtaskStart = subtaskStart;
		this.subtaskEnd = subtaskEnd;
		this.subtaskDuration = subtaskDuration;
		this.subtaskProgress=subtaskProgress;
		this.subtaskDescription=subtaskDescription;
		this.tasksidTask=tasksidTask;
	}

	public Integer getIdSubtask() {
		return this.idSubtask;
	}

	public void setIdSubtask(Integer idSubtask) {
		this.idSubtask = idSubtask;
	}

	public String getSubtaskName() {
		return this.subtaskName;
	}

	public void setSubtaskName(String subtaskName) {
		this.subtaskName = subtaskName;
	}

	public int getSubtaskStart() {
		return this.subtaskStart;
	}

	public void setSubtaskStart(int subtaskStart) {
		this.subtaskStart = subtaskStart;
	}

	public int getSubtaskEnd() {
		return this.subtaskEnd;
	}

	public void setSubtaskEnd(int subtaskEnd) {
		this.subtaskEnd = subtaskEnd;
	}

	public Integer getSubtaskDuration() {
		return this.subtaskDuration;
	}

	public void setSubtaskDuration(Integer subtaskDuration) {
		this.subtaskDuration = subtaskDuration;
	}

	public Integer getSubtaskProgress() {
		return this.subtaskProgress;
	}

	public void setSubtaskProgress(Integer subtaskProgress) {
		this.subtaskProgress = subtaskProgress;
	}

	public Integer getSubtaskStatus() {
		return this.subtaskStatus;
	}

	public void setSubtaskStatus(Integer subtaskStatus) {
		this.subtaskStatus = subtaskStatus;
	}

	public String getSubtaskDescription() {
		return subtaskDescription;
	}

	public void setSubtaskDescription(String subtaskDescription) {
		this.subtaskDescription = subtaskDescription;
	}

	public Integer getSubtaskTarget() {
		return this.subtaskTarget;
	}

	public void setSubtaskTarget(Integer subtaskTarget) {
		this.subtaskTarget = subtaskTarget;
	}

	public Integer getTasksidTask() {
		return this.tasksidTask;
	}

	public void setTasksidTask(Integer tasksidTask) {
		this.tasksidTask = tasksidTask;
	}

}
