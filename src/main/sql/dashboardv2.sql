-- Schema of dashboardv2. Server.SQLConnection reads columns by position: keep their order.
CREATE DATABASE IF NOT EXISTS dashboardv2;
USE dashboardv2;

CREATE TABLE IF NOT EXISTS users (
  idUser INT NOT NULL PRIMARY KEY,
  userName TEXT,
  userPassword TEXT,
  userPosition TEXT,
  userEmail TEXT,
  currentTimestamp INT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS projects (
  idProject INT NOT NULL PRIMARY KEY,
  projectName TEXT NOT NULL,
  projectStart INT NOT NULL,
  projectEnd INT NOT NULL,
  projectDuration INT,
  projectTasks INT,
  projectSubTasks INT,
  projectProgress INT,
  users_idUser INT NOT NULL,
  projectDescription LONGTEXT,
  FOREIGN KEY (users_idUser) REFERENCES users (idUser) ON DELETE CASCADE
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tasks (
  idTask INT NOT NULL PRIMARY KEY,
  taskName TEXT NOT NULL,
  taskStart INT NOT NULL,
  taskEnd INT NOT NULL,
  taskDuration INT,
  taskProgress INT,
  taskStatus INT,
  taskDescription LONGTEXT,
  projects_idProject INT NOT NULL,
  taskTarget INT,
  FOREIGN KEY (projects_idProject) REFERENCES projects (idProject) ON DELETE CASCADE
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS subtask (
  idSubtask INT NOT NULL PRIMARY KEY,
  subtaskName TEXT NOT NULL,
  subtaskStart INT NOT NULL,
  subtaskEnd INT NOT NULL,
  subtaskDuration INT,
  subtaskProgress INT,
  subtaskStatus INT,
  subtaskDescription LONGTEXT,
  tasks_idTask INT NOT NULL,
  subtaskTarget INT,
  FOREIGN KEY (tasks_idTask) REFERENCES tasks (idTask) ON DELETE CASCADE
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS resources (
  idResource INT NOT NULL PRIMARY KEY,
  resourceName TEXT,
  resourceDescription LONGTEXT,
  resourceStatus INT,
  tasks_idTask INT NOT NULL,
  FOREIGN KEY (tasks_idTask) REFERENCES tasks (idTask) ON DELETE CASCADE
) ENGINE=InnoDB;
