-- The scheduler's tables (webrasc.mursula.c.DbInterface): one row a task, one row a sub task.
-- Flags are 0/1; startTime is in milliseconds since 1970; runInterval is in minutes, or hours
-- when intervalUnit is 1. A sub task with connectionType 0 or NULL needs no PBX link; host and
-- port are the Remote Agent's (types 3, 4) or the IPU's (type 5), portName the serial port's.
CREATE TABLE schedtask (
	id INT PRIMARY KEY,
	name VARCHAR(80) NOT NULL,
	description VARCHAR(255),
	actionType INT NOT NULL,
	scheduleType INT NOT NULL,
	runInterval INT NOT NULL,
	intervalUnit INT NOT NULL,
	active INT NOT NULL,
	startTime BIGINT NOT NULL
);
CREATE TABLE schedsubtask (
	id INT PRIMARY KEY,
	taskId INT NOT NULL,
	fileName VARCHAR(255) NOT NULL,
	connectionType INT,
	portName VARCHAR(32),
	host VARCHAR(64),
	port INT,
	password VARCHAR(8)
);
